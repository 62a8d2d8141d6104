package project.shrimaapitambara.mspr;

/**
 * Central manifest of all resources bundled with the APK.
 * Contains integer constants representing layouts, drawables, strings, etc.
 * This file is auto-generated and should not be edited by hand.
 */
public final class R {

    // Prevent instantiation
    private R() {
    }

    /**
     * Animation resources (translations, scales, etc.)
     * Referenced by Animation objects and transition effects.
     */
    public static final class anim {
        public static final int down_from_top = 0x7f01001c;
        public static final int enter_from_left = 0x7f01001d;
        public static final int enter_from_right = 0x7f01001e;
        public static final int exit_to_left = 0x7f01001f;
        public static final int exit_to_right = 0x7f010020;
        public static final int hold = 0x7f010022;
        public static final int slide_down = 0x7f010026;
        public static final int slide_in_bottom = 0x7f010027;
        public static final int slide_left = 0x7f010028;
        public static final int slide_out_bottom = 0x7f010029;
        public static final int slide_out_down = 0x7f01002a;
        public static final int slide_right = 0x7f01002b;
        public static final int slide_up = 0x7f01002c;
        public static final int splash_animation = 0x7f01002d;
        public static final int translate_scale = 0x7f01002e;

        private anim() {
        }
    }

    /**
     * Custom attributes for theming and styling.
     * Read from Java via TypedArray.
     */
    public static final class attr {
        public static final int HamMenuIconSize = 0x7f030000;
        public static final int HamMenuIconTintColor = 0x7f030001;
        public static final int HamMenuItemSemiTransparentColor = 0x7f030002;
        public static final int appbarColor = 0x7f030036;
        public static final int appbarTitleTextColor = 0x7f030037;
        public static final int appbarTitleTextSize = 0x7f030038;
        public static final int font_name = 0x7f0301a0;
        public static final int font_name_et = 0x7f0301a1;
        public static final int navigationDrawerBackgroundColor = 0x7f0302b1;
        public static final int primaryMenuItemTextColor = 0x7f0302eb;
        public static final int primaryMenuItemTextSize = 0x7f0302ec;
        public static final int secondaryMenuItemTextColor = 0x7f030310;
        public static final int secondaryMenuItemTextSize = 0x7f030311;

        private attr() {
        }
    }

    /**
     * Color resources.
     */
    public static final class color {
        public static final int Black = 0x7f050000;
        public static final int Wheat = 0x7f050001;
        public static final int White = 0x7f050002;
        public static final int appcolor = 0x7f050020;
        public static final int back = 0x7f050021;
        public static final int backgroundtrans = 0x7f050026;
        public static final int bg_gradient_end = 0x7f050027;
        public static final int bg_gradient_start = 0x7f050028;
        public static final int black = 0x7f050029;
        public static final int black_header = 0x7f05002a;
        public static final int black_header2 = 0x7f05002b;
        public static final int black_header3 = 0x7f05002c;
        public static final int black_header4 = 0x7f05002d;
        public static final int black_header5 = 0x7f05002e;
        public static final int black_header6 = 0x7f05002f;
        public static final int black_trans = 0x7f050030;
        public static final int blue = 0x7f050031;
        public static final int blue_800 = 0x7f050032;
        public static final int blue_900 = 0x7f050033;
        public static final int brown = 0x7f05003a;
        public static final int btncolor = 0x7f05003b;
        public static final int colorAccent = 0x7f050043;
        public static final int colorBlack = 0x7f050044;
        public static final int colorPrimary = 0x7f050045;
        public static final int colorPrimaryDark = 0x7f050046;
        public static final int color_black = 0x7f050047;
        public static final int colorfont1 = 0x7f050048;
        public static final int dark_green = 0x7f050049;
        public static final int dark_grey = 0x7f05004a;
        public static final int fontcolor = 0x7f050077;
        public static final int gray = 0x7f05007a;
        public static final int green = 0x7f05007b;
        public static final int greenprice = 0x7f05007c;
        public static final int grey = 0x7f05007d;
        public static final int grey_100 = 0x7f05007e;
        public static final int grey_200 = 0x7f05007f;
        public static final int grey_300 = 0x7f050080;
        public static final int grey_400 = 0x7f050081;
        public static final int grey_50 = 0x7f050082;
        public static final int grey_500 = 0x7f050083;
        public static final int grey_600 = 0x7f050084;
        public static final int grey_700 = 0x7f050085;
        public static final int grey_800 = 0x7f050086;
        public static final int grey_bg = 0x7f050087;
        public static final int grey_font = 0x7f050088;
        public static final int grey_light = 0x7f050089;
        public static final int greyy = 0x7f05008a;
        public static final int greyyy = 0x7f05008b;
        public static final int ic_launcher_background = 0x7f05008e;
        public static final int light_blue = 0x7f05008f;
        public static final int light_font = 0x7f050090;
        public static final int light_orange = 0x7f050091;
        public static final int lightgray = 0x7f050092;
        public static final int lightgrey = 0x7f050093;
        public static final int login_signup_edithint_color = 0x7f050094;
        public static final int menu_text_color = 0x7f0500b7;
        public static final int myblack = 0x7f0500eb;
        public static final int orange = 0x7f0500ee;
        public static final int orange_200 = 0x7f0500ef;
        public static final int orange_500 = 0x7f0500f0;
        public static final int orange_800 = 0x7f0500f1;
        public static final int pink_400 = 0x7f0500f2;
        public static final int pure_black = 0x7f0500fb;
        public static final int red = 0x7f0500fd;
        public static final int red_400 = 0x7f0500fe;
        public static final int red_700 = 0x7f0500ff;
        public static final int red_900 = 0x7f050100;
        public static final int signup_lable_color = 0x7f050107;
        public static final int signup_tab_color = 0x7f050108;
        public static final int splashcolor = 0x7f050118;
        public static final int textColorGray = 0x7f050121;
        public static final int text_colour = 0x7f050122;
        public static final int text_shadow = 0x7f050123;
        public static final int text_shadow_white = 0x7f050124;
        public static final int textcolor = 0x7f050125;
        public static final int tintcolor = 0x7f050126;
        public static final int transparent_black_percent_60 = 0x7f050129;
        public static final int txt = 0x7f05012a;
        public static final int view_colour = 0x7f05012b;
        public static final int white = 0x7f05012c;
        public static final int white_off = 0x7f05012d;

        private color() {
        }
    }

    /**
     * Dimension resources (margins, paddings, text sizes).
     */
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f0602e6;
        public static final int activity_vertical_margin = 0x7f0602e7;
        public static final int nav_header_height = 0x7f060419;
        public static final int nav_header_vertical_spacing = 0x7f06041a;

        private dimen() {
        }
    }

    /**
     * Drawable resources - icons, shapes, backgrounds, selectors.
     */
    public static final class drawable {
        public static final int appicon = 0x7f07005a;
        public static final int arr = 0x7f07005b;
        public static final int arrowdown = 0x7f07005c;
        public static final int asl_pathmorph_drawer = 0x7f07005d;
        public static final int associate = 0x7f07005e;
        public static final int attachmen = 0x7f07005f;
        public static final int available = 0x7f070060;
        public static final int avd_pathmorph_drawer_arrow_to_hamburger = 0x7f070062;
        public static final int avd_pathmorph_drawer_hamburger_to_arrow = 0x7f070063;
        public static final int banner1 = 0x7f070065;
        public static final int banner2 = 0x7f070066;
        public static final int banner3 = 0x7f070067;
        public static final int bcgrnd = 0x7f070068;
        public static final int bg = 0x7f070069;
        public static final int bg1 = 0x7f07006a;
        public static final int bg2 = 0x7f07006b;
        public static final int bg3 = 0x7f07006c;
        public static final int bg4 = 0x7f07006d;
        public static final int bg5 = 0x7f07006e;
        public static final int bg6 = 0x7f07006f;
        public static final int bg7 = 0x7f070070;
        public static final int bg8 = 0x7f070071;
        public static final int bg_bordered_grey_white = 0x7f070072;
        public static final int bg_image = 0x7f070073;
        public static final int bgg = 0x7f070074;
        public static final int body = 0x7f070075;
        public static final int booked = 0x7f070076;
        public static final int box = 0x7f070077;
        public static final int btnbg = 0x7f070080;
        public static final int cal = 0x7f070081;
        public static final int calendar = 0x7f070082;
        public static final int camera1 = 0x7f070083;
        public static final int cancel_new = 0x7f070084;
        public static final int cap1 = 0x7f070085;
        public static final int capp1 = 0x7f070086;
        public static final int capp2 = 0x7f070087;
        public static final int capsule_shape = 0x7f070088;
        public static final int capsulebutton = 0x7f070089;
        public static final int circlered = 0x7f07008a;
        public static final int customer = 0x7f07008b;
        public static final int dialog_bg = 0x7f070091;
        public static final int document = 0x7f070092;
        public static final int download = 0x7f070093;
        public static final int duo_shape_circled_white = 0x7f070094;
        public static final int duo_shape_rectangled_red = 0x7f070095;
        public static final int duo_shape_rectangled_rounded_color_accent = 0x7f070096;
        public static final int et_gradient_without = 0x7f070097;
        public static final int et_rect_back = 0x7f070098;
        public static final int et_rect_blue = 0x7f070099;
        public static final int et_rect_grey = 0x7f07009a;
        public static final int feed_bg = 0x7f07009b;
        public static final int file = 0x7f07009c;
        public static final int forgotpassword = 0x7f07009d;
        public static final int gallery1 = 0x7f07009e;
        public static final int green = 0x7f07009f;
        public static final int grey_solid_grey = 0x7f0700a0;
        public static final int grph = 0x7f0700a1;
        public static final int ic_calendar = 0x7f0700a2;
        public static final int ic_camera_new = 0x7f0700a3;
        public static final int ic_change_psw = 0x7f0700a4;
        public static final int ic_clear = 0x7f0700a5;
        public static final int ic_description = 0x7f0700a7;
        public static final int ic_edit_blue = 0x7f0700a8;
        public static final int ic_go_to_pg_icon = 0x7f0700a9;
        public static final int ic_launcher_background = 0x7f0700ab;
        public static final int ic_launcher_foreground = 0x7f0700ac;
        public static final int ic_location = 0x7f0700ad;
        public static final int ic_mobile_gray = 0x7f0700ae;
        public static final int ic_oxdis_no_grey = 0x7f0700b3;
        public static final int ic_points = 0x7f0700b4;
        public static final int ic_round_arrow_back_24 = 0x7f0700b5;
        public static final int ic_syncc = 0x7f0700b6;
        public static final int icon = 0x7f0700b7;
        public static final int icon_calandar = 0x7f0700b8;
        public static final int images = 0x7f0700b9;
        public static final int join = 0x7f0700ba;
        public static final int lgo = 0x7f0700bb;
        public static final int loader1 = 0x7f0700bc;
        public static final int lock = 0x7f0700bd;
        public static final int locked = 0x7f0700be;
        public static final int loginbg = 0x7f0700bf;
        public static final int logo = 0x7f0700c0;
        public static final int logo1 = 0x7f0700c1;
        public static final int logo_new = 0x7f0700c2;
        public static final int menu_row_item = 0x7f0700cd;
        public static final int message_bg = 0x7f0700ce;
        public static final int mspr_logo = 0x7f0700cf;
        public static final int mspr_logo_splash = 0x7f0700d0;
        public static final int music_bg = 0x7f0700db;
        public static final int mylogo = 0x7f0700dc;
        public static final int newimg = 0x7f0700de;
        public static final int news_bg = 0x7f0700df;
        public static final int orangbg = 0x7f0700ec;
        public static final int orange1 = 0x7f0700ed;
        public static final int orangebg1 = 0x7f0700ee;
        public static final int orng = 0x7f0700ef;
        public static final int page1 = 0x7f0700f0;
        public static final int page3 = 0x7f0700f1;
        public static final int page31 = 0x7f0700f2;
        public static final int pass = 0x7f0700f3;
        public static final int ppt = 0x7f0700f4;
        public static final int progess_effect = 0x7f0700f5;
        public static final int property_1 = 0x7f0700f6;
        public static final int property_2 = 0x7f0700f7;
        public static final int rectangle = 0x7f0700f8;
        public static final int rectangle_corner = 0x7f0700f9;
        public static final int rightarr = 0x7f0700fa;
        public static final int rounded_border_blue = 0x7f0700fb;
        public static final int sale = 0x7f0700fc;
        public static final int samlogo = 0x7f0700fd;
        public static final int silver = 0x7f0700fe;
        public static final int sle = 0x7f0700ff;
        public static final int slider5 = 0x7f070100;
        public static final int small = 0x7f070101;
        public static final int squarebg = 0x7f070104;
        public static final int successs = 0x7f070105;
        public static final int tab_indicator_default = 0x7f070106;
        public static final int tab_indicator_seleced1 = 0x7f070107;
        public static final int tab_selector = 0x7f070108;
        public static final int teamsales = 0x7f070109;
        public static final int uparrow = 0x7f07010e;
        public static final int user = 0x7f07010f;
        public static final int vd_pathmorph_drawer_arrow = 0x7f070110;
        public static final int vd_pathmorph_drawer_hamburger = 0x7f070111;
        public static final int worker = 0x7f070112;

        private drawable() {
        }
    }

    /**
     * Font resources.
     */
    public static final class font {
        public static final int ubuntu_regular = 0x7f080000;

        private font() {
        }
    }

    /**
     * Android resource id constants for views & components mounted in layouts.
     */
    public static final class id {
        public static final int Cardview1 = 0x7f090004;
        public static final int Cardview2 = 0x7f090005;
        public static final int Cardview3 = 0x7f090006;
        public static final int UploadID = 0x7f090011;
        public static final int UploadPancard = 0x7f090012;
        public static final int UploadPassbook = 0x7f090013;
        public static final int UploadPhoto = 0x7f090014;
        public static final int activity_main = 0x7f09004d;
        public static final int activity_splash_screen = 0x7f09004e;
        public static final int address = 0x7f090050;
        public static final int appBarRL = 0x7f09005d;
        public static final int appBarTitleTV = 0x7f09005e;
        public static final int arrow = 0x7f090060;
        public static final int associateId = 0x7f090062;
        public static final int associatename = 0x7f090063;
        public static final int autocompleteCity = 0x7f090069;
        public static final int autocompleteState = 0x7f09006a;
        public static final int backgroundCV = 0x7f09006b;
        public static final int backgroundIV = 0x7f09006c;
        public static final int btnOk = 0x7f090078;
        public static final int btnSubmit = 0x7f090079;
        public static final int button_close = 0x7f09007b;
        public static final int cardView = 0x7f09007f;
        public static final int card_1 = 0x7f090080;
        public static final int card_2 = 0x7f090081;
        public static final int cardview = 0x7f090082;
        public static final int contactno = 0x7f09009b;
        public static final int containerCV = 0x7f09009d;
        public static final int containerLL = 0x7f09009e;
        public static final int duo_view_footer_text = 0x7f0900c7;
        public static final int duo_view_header_border = 0x7f0900c8;
        public static final int duo_view_header_text_sub_title = 0x7f0900c9;
        public static final int duo_view_header_text_title = 0x7f0900ca;
        public static final int duo_view_menu_background = 0x7f0900cb;
        public static final int duo_view_menu_footer_layout = 0x7f0900cc;
        public static final int duo_view_menu_header_layout = 0x7f0900cd;
        public static final int duo_view_menu_options_layout = 0x7f0900ce;
        public static final int duo_view_option_selector = 0x7f0900cf;
        public static final int duo_view_option_selector_side = 0x7f0900d0;
        public static final int duo_view_option_text = 0x7f0900d1;
        public static final int emailid = 0x7f0900d8;
        public static final int etAccount = 0x7f0900dd;
        public static final int etAddress = 0x7f0900de;
        public static final int etAdharCard = 0x7f0900df;
        public static final int etBankname = 0x7f0900e0;
        public static final int etCheckedBy = 0x7f0900e1;
        public static final int etConfirmPassword = 0x7f0900e2;
        public static final int etContact = 0x7f0900e3;
        public static final int etEmail = 0x7f0900e4;
        public static final int etEnquiry = 0x7f0900e5;
        public static final int etFatherName = 0x7f0900e6;
        public static final int etIFSC = 0x7f0900e7;
        public static final int etMobile = 0x7f0900e8;
        public static final int etMobileNo = 0x7f0900e9;
        public static final int etName = 0x7f0900ea;
        public static final int etNewPassword = 0x7f0900eb;
        public static final int etNominee = 0x7f0900ec;
        public static final int etNomineeAge = 0x7f0900ed;
        public static final int etPancard = 0x7f0900ee;
        public static final int etPassword = 0x7f0900ef;
        public static final int etRelation = 0x7f0900f0;
        public static final int etRelationfirst = 0x7f0900f1;
        public static final int etidproofno = 0x7f0900f2;
        public static final int etpincode = 0x7f0900f3;
        public static final int fragment_myaccount_ivChangePsw = 0x7f090102;
        public static final int fragment_myaccount_tvEdit = 0x7f090103;
        public static final int frameLayout = 0x7f090104;
        public static final int fromDate = 0x7f090105;
        public static final int hamburger = 0x7f090114;
        public static final int horizontalscroll = 0x7f09011b;
        public static final int image = 0x7f090121;
        public static final int iv = 0x7f090129;
        public static final int ivCam = 0x7f09012a;
        public static final int ivCross = 0x7f09012b;
        public static final int ivDownArrow = 0x7f09012c;
        public static final int ivEdit = 0x7f09012d;
        public static final int ivIcon = 0x7f09012e;
        public static final int ivImageOtherInfo = 0x7f09012f;
        public static final int ivImageOtherInfo1 = 0x7f090130;
        public static final int ivLogo = 0x7f090131;
        public static final int ivPassword = 0x7f090132;
        public static final int ivProfile = 0x7f090133;
        public static final int ivSurname = 0x7f090134;
        public static final int ivvPassword = 0x7f090135;
        public static final int ivvvPassword = 0x7f090136;
        public static final int lin_lay = 0x7f09013e;
        public static final int linear = 0x7f090141;
        public static final int linear1 = 0x7f090142;
        public static final int linearLayout1 = 0x7f090143;
        public static final int listview_background_shape = 0x7f090146;
        public static final int llAgentId = 0x7f090147;
        public static final int llBlock = 0x7f090148;
        public static final int llChainList = 0x7f090149;
        public static final int llContainer = 0x7f09014a;
        public static final int llContainerInfo = 0x7f09014b;
        public static final int llContainerOther = 0x7f09014c;
        public static final int llCustomerLedger = 0x7f09014d;
        public static final int llFromDate = 0x7f09014e;
        public static final int llInstallments = 0x7f09014f;
        public static final int llPlotType = 0x7f090150;
        public static final int llProjectName = 0x7f090151;
        public static final int llStatus = 0x7f090152;
        public static final int llSync = 0x7f090153;
        public static final int llToDate = 0x7f090154;
        public static final int llUpload = 0x7f090155;
        public static final int ll_camera = 0x7f090156;
        public static final int ll_gallery = 0x7f090157;
        public static final int login_container = 0x7f090158;
        public static final int menuIV = 0x7f09016f;
        public static final int menuLL = 0x7f090170;
        public static final int menuSV = 0x7f090171;
        public static final int myviewpager = 0x7f090194;
        public static final int nav_add_associate = 0x7f090195;
        public static final int nav_chain_list = 0x7f090196;
        public static final int nav_home = 0x7f090197;
        public static final int nav_logout = 0x7f090198;
        public static final int nav_payout_report = 0x7f090199;
        public static final int nav_plot_availability = 0x7f09019a;
        public static final int nav_profile = 0x7f09019b;
        public static final int nav_self_business = 0x7f09019c;
        public static final int nav_team_business = 0x7f09019d;
        public static final int nav_total_business = 0x7f09019e;
        public static final int navigationDrawer = 0x7f09019f;
        public static final int navigation_view = 0x7f0901a5;
        public static final int noRecord = 0x7f0901a9;
        public static final int pancardno = 0x7f0901b9;
        public static final int progress = 0x7f0901c7;
        public static final int progressBar2 = 0x7f0901c8;
        public static final int recyclerview = 0x7f0901ce;
        public static final int rlChangpwd = 0x7f0901d4;
        public static final int rlDescription = 0x7f0901d5;
        public static final int rlFilter = 0x7f0901d6;
        public static final int rlGoto = 0x7f0901d7;
        public static final int rlHeader = 0x7f0901d8;
        public static final int rlMain = 0x7f0901d9;
        public static final int rlName = 0x7f0901da;
        public static final int rlPoints = 0x7f0901db;
        public static final int rlSurname = 0x7f0901dc;
        public static final int rootLayout = 0x7f0901dd;
        public static final int rootRL = 0x7f0901de;
        public static final int rr = 0x7f0901e1;
        public static final int rrLayout = 0x7f0901e2;
        public static final int rrLayout1 = 0x7f0901e3;
        public static final int rr_cancel = 0x7f0901e4;
        public static final int rr_header = 0x7f0901e5;
        public static final int scrollView = 0x7f0901ee;
        public static final int search = 0x7f0901f0;
        public static final int spinner = 0x7f090212;
        public static final int spinner1 = 0x7f090213;
        public static final int spinnerBlock = 0x7f090214;
        public static final int spinnerCity = 0x7f090215;
        public static final int spinnerGender = 0x7f090216;
        public static final int spinnerId = 0x7f090217;
        public static final int spinnerPlotNo = 0x7f090218;
        public static final int spinnerPlotType = 0x7f090219;
        public static final int spinnerProject = 0x7f09021a;
        public static final int spinnerState = 0x7f09021b;
        public static final int spinnerStatus = 0x7f09021c;
        public static final int splash = 0x7f09021d;
        public static final int tabDots = 0x7f090233;
        public static final int tableLayout = 0x7f090235;
        public static final int textView22 = 0x7f09024e;
        public static final int tintView = 0x7f090259;
        public static final int titleTV = 0x7f09025c;
        public static final int titleTV1 = 0x7f09025d;
        public static final int toDate = 0x7f09025f;
        public static final int toolbar = 0x7f090261;
        public static final int tv1 = 0x7f09026d;
        public static final int tv11 = 0x7f09026e;
        public static final int tvAcName = 0x7f09026f;
        public static final int tvAdddate = 0x7f090270;
        public static final int tvAddress = 0x7f090271;
        public static final int tvAgentDiscount = 0x7f090272;
        public static final int tvAgentId = 0x7f090273;
        public static final int tvAgentName = 0x7f090274;
        public static final int tvAlertMsg = 0x7f090275;
        public static final int tvAllotmentAmount = 0x7f090276;
        public static final int tvAmntPaid = 0x7f090277;
        public static final int tvAmount = 0x7f090278;
        public static final int tvAmt = 0x7f090279;
        public static final int tvBalnceAmt = 0x7f09027a;
        public static final int tvBankName = 0x7f09027b;
        public static final int tvBlock = 0x7f09027c;
        public static final int tvBlockname = 0x7f09027d;
        public static final int tvBookinAmt = 0x7f09027e;
        public static final int tvBookingAmt = 0x7f09027f;
        public static final int tvBookingId = 0x7f090280;
        public static final int tvBookingNo = 0x7f090281;
        public static final int tvBookingdate = 0x7f090282;
        public static final int tvButton = 0x7f090283;
        public static final int tvCash = 0x7f090284;
        public static final int tvCashDetails = 0x7f090285;
        public static final int tvCheque = 0x7f090286;
        public static final int tvCity = 0x7f090287;
        public static final int tvCname = 0x7f090288;
        public static final int tvContact = 0x7f090289;
        public static final int tvCustomerId = 0x7f09028a;
        public static final int tvCustomerName = 0x7f09028b;
        public static final int tvDD = 0x7f09028c;
        public static final int tvDOB = 0x7f09028d;
        public static final int tvDate = 0x7f09028e;
        public static final int tvDob = 0x7f09028f;
        public static final int tvDueAmt = 0x7f090290;
        public static final int tvEmail = 0x7f090291;
        public static final int tvFatherName = 0x7f090292;
        public static final int tvFilter = 0x7f090293;
        public static final int tvForgotPassword = 0x7f090294;
        public static final int tvFromDate = 0x7f090295;
        public static final int tvFullPaymentAmt = 0x7f090296;
        public static final int tvGender = 0x7f090297;
        public static final int tvId = 0x7f090298;
        public static final int tvInstallmentAmount = 0x7f090299;
        public static final int tvInstallmentNo = 0x7f09029a;
        public static final int tvInstallments = 0x7f09029b;
        public static final int tvLogin = 0x7f09029c;
        public static final int tvLoginButton = 0x7f09029d;
        public static final int tvMemberId1 = 0x7f09029e;
        public static final int tvMemberId2 = 0x7f09029f;
        public static final int tvMobile = 0x7f0902a0;
        public static final int tvMsg = 0x7f0902a1;
        public static final int tvNEFT = 0x7f0902a2;
        public static final int tvName = 0x7f0902a3;
        public static final int tvNarration = 0x7f0902a4;
        public static final int tvNextDate = 0x7f0902a5;
        public static final int tvNoInstallment = 0x7f0902a6;
        public static final int tvOk = 0x7f0902a7;
        public static final int tvOtherCharges = 0x7f0902a8;
        public static final int tvPaidAmt = 0x7f0902a9;
        public static final int tvPaidDate = 0x7f0902aa;
        public static final int tvPaidInstallment = 0x7f0902ab;
        public static final int tvPanCard = 0x7f0902ac;
        public static final int tvPancard = 0x7f0902ad;
        public static final int tvPancardNo = 0x7f0902ae;
        public static final int tvPaymentDetails = 0x7f0902af;
        public static final int tvPaymentMode = 0x7f0902b0;
        public static final int tvPaymentType = 0x7f0902b1;
        public static final int tvPaymntType = 0x7f0902b2;
        public static final int tvPhone = 0x7f0902b3;
        public static final int tvPlanType = 0x7f0902b4;
        public static final int tvPlcAmount = 0x7f0902b5;
        public static final int tvPlotAvailability = 0x7f0902b6;
        public static final int tvPlotNo = 0x7f0902b7;
        public static final int tvPlotType = 0x7f0902b8;
        public static final int tvPlottype = 0x7f0902b9;
        public static final int tvProjectDetails = 0x7f0902ba;
        public static final int tvProjectName = 0x7f0902bb;
        public static final int tvProjectname = 0x7f0902bc;
        public static final int tvRank = 0x7f0902bd;
        public static final int tvRate = 0x7f0902be;
        public static final int tvSno = 0x7f0902bf;
        public static final int tvSponserId = 0x7f0902c0;
        public static final int tvSponserName = 0x7f0902c1;
        public static final int tvStatus = 0x7f0902c2;
        public static final int tvSubmit = 0x7f0902c3;
        public static final int tvSum = 0x7f0902c4;
        public static final int tvTime = 0x7f0902c5;
        public static final int tvTime1 = 0x7f0902c6;
        public static final int tvTime2 = 0x7f0902c7;
        public static final int tvTime3 = 0x7f0902c8;
        public static final int tvTime4 = 0x7f0902c9;
        public static final int tvTime5 = 0x7f0902ca;
        public static final int tvTodate = 0x7f0902cb;
        public static final int tvTotalAmt = 0x7f0902cc;
        public static final int tvTotalInstallment = 0x7f0902cd;
        public static final int tvTotalInstallmentAmt = 0x7f0902ce;
        public static final int tvTotalJoin = 0x7f0902cf;
        public static final int tvTotalPlotSold = 0x7f0902d0;
        public static final int tvTotalcost = 0x7f0902d1;
        public static final int tvUsername1 = 0x7f0902d2;
        public static final int tvUsername2 = 0x7f0902d3;
        public static final int tvUsername3 = 0x7f0902d4;
        public static final int tvViewCashDetail = 0x7f0902d5;
        public static final int tvViewDetails = 0x7f0902d6;
        public static final int tv_faq = 0x7f0902d7;
        public static final int tvbankExpenses = 0x7f0902dc;
        public static final int tvcancel = 0x7f0902dd;
        public static final int tvcard = 0x7f0902de;
        public static final int tvcustomerNo = 0x7f0902df;
        public static final int tvdate = 0x7f0902e0;
        public static final int tvdiscount = 0x7f0902e1;
        public static final int tvdob = 0x7f0902e2;
        public static final int tvmobile = 0x7f0902e3;
        public static final int tvname = 0x7f0902e4;
        public static final int tvstate = 0x7f0902e5;
        public static final int uploadIdLL = 0x7f0902ea;
        public static final int view = 0x7f0902ed;
        public static final int view1 = 0x7f0902ee;
        public static final int view4 = 0x7f0902ef;
        public static final int view_option_text_layout = 0x7f0902f1;

        private id() {
        }
    }

    /**
     * XML layouts bundled for Activity, Fragment, and Dialog rendering.
     */
    public static final class layout {
        public static final int activity_drawer = 0x7f0c001c;
        public static final int activity_forgot_password = 0x7f0c001d;
        public static final int activity_login = 0x7f0c001e;
        public static final int activity_main = 0x7f0c001f;
        public static final int activity_main2 = 0x7f0c0020;
        public static final int activity_plot_availability = 0x7f0c0021;
        public static final int activity_plot_details_fragment = 0x7f0c0022;
        public static final int activity_splach = 0x7f0c0023;
        public static final int activity_splash = 0x7f0c0024;
        public static final int activity_splash2 = 0x7f0c0025;
        public static final int activity_testing = 0x7f0c0026;
        public static final int activity_testttt = 0x7f0c0027;
        public static final int adapter = 0x7f0c0028;
        public static final int add_agent = 0x7f0c0029;
        public static final int admindashboard = 0x7f0c002a;
        public static final int adminnewdashboard = 0x7f0c002b;
        public static final int agent_details = 0x7f0c002c;
        public static final int agent_details_items = 0x7f0c002d;
        public static final int agentprofile = 0x7f0c002e;
        public static final int alertyesno = 0x7f0c002f;
        public static final int attrs = 0x7f0c0030;
        public static final int bank_details_fragment = 0x7f0c0031;
        public static final int bank_items = 0x7f0c0032;
        public static final int bank_payement = 0x7f0c0033;
        public static final int camera_gallery_popup = 0x7f0c0034;
        public static final int chain_details = 0x7f0c0035;
        public static final int chain_list = 0x7f0c0036;
        public static final int chain_list_items = 0x7f0c0037;
        public static final int change_pwd = 0x7f0c0038;
        public static final int changepd = 0x7f0c0039;
        public static final int custom_progress_view = 0x7f0c003b;
        public static final int customer_leger_filter = 0x7f0c003c;
        public static final int customer_leger_info = 0x7f0c003d;
        public static final int customerdetail = 0x7f0c003e;
        public static final int customerlistitems = 0x7f0c003f;
        public static final int dashboard = 0x7f0c0040;
        public static final int dashboard_new = 0x7f0c0041;
        public static final int detailplot = 0x7f0c0051;
        public static final int due_installment = 0x7f0c0053;
        public static final int dueinstallments = 0x7f0c0054;
        public static final int duo_overlay = 0x7f0c0055;
        public static final int duo_view_footer = 0x7f0c0056;
        public static final int duo_view_header = 0x7f0c0057;
        public static final int duo_view_menu = 0x7f0c0058;
        public static final int duo_view_option = 0x7f0c0059;
        public static final int editprofile = 0x7f0c005a;
        public static final int enuiryform = 0x7f0c005b;
        public static final int filter = 0x7f0c005c;
        public static final int forgotpassword = 0x7f0c005d;
        public static final int fragment_closing_report = 0x7f0c005e;
        public static final int fragment_feed = 0x7f0c005f;
        public static final int fragment_messages = 0x7f0c0060;
        public static final int fragment_music = 0x7f0c0061;
        public static final int fragment_news = 0x7f0c0062;
        public static final int fragment_payout_report = 0x7f0c0063;
        public static final int installment_details_items = 0x7f0c0064;
        public static final int loader = 0x7f0c0065;
        public static final int member_detail_tree = 0x7f0c0074;
        public static final int menu_row_item = 0x7f0c0075;
        public static final int payment_details = 0x7f0c0099;
        public static final int paymentdetails_item = 0x7f0c009a;
        public static final int paymentdetailsfull = 0x7f0c009b;
        public static final int plot_details = 0x7f0c009c;
        public static final int plot_details_items = 0x7f0c009d;
        public static final int plot_items = 0x7f0c009e;
        public static final int plot_sale_details = 0x7f0c009f;
        public static final int plotdetailsitems = 0x7f0c00a0;
        public static final int popup_success = 0x7f0c00a1;
        public static final int report = 0x7f0c00a2;
        public static final int self_business = 0x7f0c00a7;
        public static final int simple_spinner_custom = 0x7f0c00a8;
        public static final int spinner_layout = 0x7f0c00ad;
        public static final int team_business = 0x7f0c00af;
        public static final int total_team_business = 0x7f0c00bf;
        public static final int tree_view = 0x7f0c00c0;
        public static final int tree_view2 = 0x7f0c00c1;
        public static final int widget_navigation_drawer = 0x7f0c00c2;

        private layout() {
        }
    }

    /**
     * Menu resources (for NavigationDrawer/AppBar items).
     */
    public static final class menu {
        public static final int drawer_menu = 0x7f0d0000;

        private menu() {
        }
    }

    /**
     * Mip map launcher icon resources.
     */
    public static final class mipmap {
        public static final int appicon = 0x7f0e0000;
        public static final int ic_launcher = 0x7f0e0001;
        public static final int ic_launcher_foreground = 0x7f0e0002;
        public static final int ic_launcher_round = 0x7f0e0003;
        public static final int page1 = 0x7f0e0004;
        public static final int page2 = 0x7f0e0005;
        public static final int page3 = 0x7f0e0006;

        private mipmap() {
        }
    }

    /**
     * String resources.
     */
    public static final class string {
        public static final int app_name = 0x7f10001c;
        public static final int drawer_close = 0x7f100025;
        public static final int drawer_open = 0x7f100026;
        public static final int hello_blank_fragment = 0x7f10002b;
        public static final int path_arrow = 0x7f10006a;
        public static final int path_drawer = 0x7f10006b;

        private string() {
        }
    }

    /**
     * Style resources for Activities, Dialogs, Widgets.
     */
    public static final class style {
        public static final int AppTheme = 0x7f110008;
        public static final int DatePickerButtonStyle = 0x7f1100e8;
        public static final int DatePickerTheme = 0x7f1100e9;
        public static final int DatePickerTheme_ButtonBarNegativeButtonStyle = 0x7f1100ea;
        public static final int DialogAnimation = 0x7f1100eb;
        public static final int DialogAnimationValue = 0x7f1100ec;
        public static final int DialogSlideAnim = 0x7f1100ed;
        public static final int DialogTheme1 = 0x7f1100ee;
        public static final int RobotoButtonStyle = 0x7f110108;
        public static final int RobotoTextViewStyle = 0x7f110109;
        public static final int SpinnerDatePickerStyle = 0x7f110130;
        public static final int SplashTheme = 0x7f110131;
        public static final int TextAppearance_App_TextInputLayout = 0x7f11013d;
        public static final int ganaral_edittext_style = 0x7f1102de;
        public static final int ganaral_greystyle = 0x7f1102df;
        public static final int ganaral_profile_edittext_style = 0x7f1102e0;
        public static final int myDatePickerStyle = 0x7f1102e1;

        private style() {
        }
    }

    /**
     * Styleable attribute arrays for custom views.
     * TypedArray extracts individual attributes with these indices.
     */
    public static final class styleable {

        private styleable() {
        }

        public static final int CustomEditText_font_name_et = 0;
        public static final int[] CustomEditText = new int[] {
            R.attr.font_name_et
        };

        public static final int CustomTextView_font_name = 0;
        public static final int[] CustomTextView = new int[] {
            R.attr.font_name
        };

        public static final int SNavigationDrawer_HamMenuIconSize = 0;
        public static final int SNavigationDrawer_HamMenuIconTintColor = 1;
        public static final int SNavigationDrawer_HamMenuItemSemiTransparentColor = 2;
        public static final int SNavigationDrawer_appbarColor = 3;
        public static final int SNavigationDrawer_appbarTitleTextColor = 4;
        public static final int SNavigationDrawer_appbarTitleTextSize = 5;
        public static final int SNavigationDrawer_navigationDrawerBackgroundColor = 6;
        public static final int SNavigationDrawer_primaryMenuItemTextColor = 7;
        public static final int SNavigationDrawer_primaryMenuItemTextSize = 8;
        public static final int SNavigationDrawer_secondaryMenuItemTextColor = 9;
        public static final int SNavigationDrawer_secondaryMenuItemTextSize = 10;
        public static final int[] SNavigationDrawer = new int[] {
            R.attr.HamMenuIconSize,
            R.attr.HamMenuIconTintColor,
            R.attr.HamMenuItemSemiTransparentColor,
            R.attr.appbarColor,
            R.attr.appbarTitleTextColor,
            R.attr.appbarTitleTextSize,
            R.attr.navigationDrawerBackgroundColor,
            R.attr.primaryMenuItemTextColor,
            R.attr.primaryMenuItemTextSize,
            R.attr.secondaryMenuItemTextColor,
            R.attr.secondaryMenuItemTextSize
        };
    }

    /**
     * XML resource references (e.g. FileProvider paths).
     */
    public static final class xml {
        public static final int provider_paths = 0x7f130000;

        private xml() {
        }
    }
}
