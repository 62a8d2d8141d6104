#!/bin/bash
# Called by the Maven build: compiles the resources with Debian's aapt, generates R for the app and
# each AAR, puts the AARs' classes on the class paths and writes Robolectric's test config.
set -e
cd "$(dirname "$0")"
out=$1
res=(-S src/main/res)
pkgs=()
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
for file in "$out"/aars/*.aar; do
  aar=${file%.aar}
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  [ -d "$aar/res" ] && res+=(-S "$aar/res") && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  case "$aar" in
    */monitor-*|*/espresso-*) dest="$out/test-classes" ;;
    *) dest="$out/classes" ;;
  esac
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$dest"
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -m -f --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_" \
  -J "$out/generated-sources/r" --extra-packages "$extra"
here=$(pwd)
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$here/src/main/assets
android_custom_package=project.shrimaapitambara.mspr
PROPS
