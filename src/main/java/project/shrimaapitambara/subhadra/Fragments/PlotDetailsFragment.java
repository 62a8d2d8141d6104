/*
 * Lists plot records in a single-column RecyclerView and lets the user send an enquiry about one
 * of them. The list is the same object as FilterFragment.arrayList, not a copy. Tapping a card
 * stores its plot number in Plot_number and opens the enquiry dialog. Submit checks the fields and
 * the network, shows the loader and runs HitEnquiryApi. That task reads the dialog's EditText
 * fields and Plot_number, so it must only start after enquiryDialog has set them. Its reply is
 * parsed for a "flag" value in onPostExecute. The Back key swaps this fragment for a new
 * FilterFragment, held in the public static fragment and fragmentClass fields.
 */
package project.shrimaapitambara.subhadra.Fragments;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.Extra.CustomLoader;
import project.shrimaapitambara.subhadra.Extra.Utils;
import project.shrimaapitambara.subhadra.Extra.WebService;

public class PlotDetailsFragment extends Fragment {
    View v;
    RecyclerView recyclerview;
    GridLayoutManager mGridLayoutManager;
    CustomLoader loader;
    /**
     * This empty list is replaced in onCreateView by a reference to FilterFragment's static list,
     * so rows added to or removed from that list elsewhere change what the adapter reads.
     */
    ArrayList<HashMap<String,String>> arrayList=new ArrayList<HashMap<String,String>>();
    EditText etName,etEmail,etMobile,etEnquiry;
    Dialog dialog;
    /**
     * Set by a card tap in onBindViewHolder and read by HitEnquiryApi as the plot the enquiry is
     * about; it holds the last card tapped.
     */
    String Plot_number;
    /**
     * Public static, so this field and fragmentClass are shared by every instance and can be
     * changed from outside this class; the Back handler overwrites both.
     */
    public static Fragment fragment = null;
    public static Class fragmentClass;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v=inflater.inflate(R.layout.plot_sale_details,container,false);
        arrayList = FilterFragment.arrayList;
        // The loader is shown before the enquiry request and dismissed first thing in
        // HitEnquiryApi.onPostExecute.
        loader=new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        recyclerview=v.findViewById(R.id.recyclerview);
        mGridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerview.setLayoutManager(mGridLayoutManager);
        recyclerview.setAdapter(new CustomerAdapter(arrayList));
        // The root view must be focusable in touch mode and hold focus, or its OnKeyListener never
        // receives the Back key.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        // Back key shows the filter screen
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event ) {
                if( event.getAction() == KeyEvent.ACTION_DOWN ) {
                    if( keyCode == KeyEvent.KEYCODE_BACK )
                    {
                        fragmentClass = FilterFragment.class;
                        try {
                            // newInstance calls FilterFragment's public no-argument constructor by
                            // reflection. If it throws, the trace is printed and the static field
                            // keeps whatever value it held before.
                            PlotDetailsFragment.fragment = (Fragment) PlotDetailsFragment.fragmentClass.newInstance();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (PlotDetailsFragment.fragment != null) {
                            FragmentManager fragmentManager = getFragmentManager();
                            // The new fragment replaces whatever is in R.id.frameLayout, with a
                            // fade in and a fade out.
                            fragmentManager.beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).replace(R.id.frameLayout, PlotDetailsFragment.fragment).commit();

                        }
                        // Returning true consumes the Back press. ACTION_UP events and all other
                        // keys fall through to return false.
                        return true;

                    }
                }
                return false;
            }
        });

        return v;
    }


    /**
     * Binds one row per map in data. It reads the keys "ProjectName", "PlotArea", "Block",
     * "PlotNo", "PlotType", "PlotRate" and "Status", and a tap on a row opens the enquiry dialog
     * for that plot.
     */
    private class CustomerAdapter extends RecyclerView.Adapter<PlotDetailsFragment.FavNameHolder> {

        public CustomerAdapter() {
        }

        public CustomerAdapter(ArrayList<HashMap<String,String>> favList) {
            data = favList;
        }
        /**
         * Field initializers run before the constructor body, so the list-taking constructor's
         * assignment replaces this empty list; the no-argument constructor leaves it empty.
         */
        ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String,String>>();

        @Override
        public PlotDetailsFragment.FavNameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PlotDetailsFragment.FavNameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.plotdetailsitems, parent, false));
        }

        @Override
        public void onBindViewHolder(final PlotDetailsFragment.FavNameHolder holder, final int position) {
            // With PlotArea "1200", Block "A" and PlotNo "15" this gives "1200 sq. ft, A Block
            // ,Plot No 15". A missing key is concatenated as the text "null".
            String Project_details = data.get(position).get("PlotArea")+" sq. ft, "+  data.get(position).get("Block")+" Block "+ "," +"Plot No "+ data.get(position).get("PlotNo");
            holder.tvProjectName.setText(data.get(position).get("ProjectName"));
            holder.tvProjectDetails.setText(Project_details);
            holder.tvPlotType.setText(data.get(position).get("PlotType"));
            // The rupee sign is placed before the rate, so "450" shows as "₹450 (per sq. ft.)".
            holder.tvRate.setText("\u20B9"+data.get(position).get("PlotRate")+" "+"(per sq. ft.)");
            holder.tvStatus.setText(data.get(position).get("Status"));
            holder.cardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured when the row was bound, not the holder's current
                    // position.
                    Plot_number = data.get(position).get("PlotNo");
                    enquiryDialog();
                }
            });
            // The status colour is matched without regard to case. "Hold" and any unlisted status,
            // including a missing one shown as empty, both get orange.
            if (holder.tvStatus.getText().toString().equalsIgnoreCase("Available")){
                holder.tvStatus.setTextColor(getActivity().getResources().getColor(R.color.greenprice));
            }
            else if (holder.tvStatus.getText().toString().equalsIgnoreCase("Booked")){
                holder.tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red_700));
            }
            else if (holder.tvStatus.getText().toString().equalsIgnoreCase("Hold")){
                holder.tvStatus.setTextColor(getActivity().getResources().getColor(R.color.orange_500));
            }
            else if (holder.tvStatus.getText().toString().equalsIgnoreCase("Registry")){
                holder.tvStatus.setTextColor(getActivity().getResources().getColor(R.color.pink_400));
            }
            else{
                holder.tvStatus.setTextColor(getActivity().getResources().getColor(R.color.orange_500));
            }
        }

        @Override
        public int getItemViewType(final int position) {
            // Each position gets its own view type, so a recycled holder is only reused for the
            // same position. onCreateViewHolder ignores the type.
            return position;
        }

        @Override
        public int getItemCount() {
            return data.size();

        }
    }
    private class FavNameHolder extends RecyclerView.ViewHolder {
        CardView cardview;
        TextView tvProjectName,tvProjectDetails,tvPlotType,tvRate,tvStatus;
        public FavNameHolder(View itemView) {
            super(itemView);
            tvProjectName=itemView.findViewById(R.id.tvProjectName);
            tvProjectDetails=itemView.findViewById(R.id.tvProjectDetails);
            tvPlotType=itemView.findViewById(R.id.tvPlotType);
            tvRate=itemView.findViewById(R.id.tvRate);
            tvStatus=itemView.findViewById(R.id.tvStatus);
            cardview=itemView.findViewById(R.id.cardview);
        }
    }
    /**
     * Builds a new Dialog on every call and overwrites the dialog and EditText fields.
     * HitEnquiryApi reads those fields, so it always sees the most recently opened form.
     */
    public void enquiryDialog() {
        dialog = new Dialog(getActivity(), R.style.DialogSlideAnim);
        dialog.setContentView(R.layout.enuiryform);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        // Clears FLAG_BLUR_BEHIND in case the DialogSlideAnim style set it.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The window fills the screen behind a transparent background, so only the layout's own
        // drawing is visible.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        final ImageView ivCross=(ImageView) dialog.findViewById(R.id.ivCross);
        etName=(EditText)dialog.findViewById(R.id.etName);
        etEmail=(EditText)dialog.findViewById(R.id.etEmail);
        etMobile=(EditText)dialog.findViewById(R.id.etMobile);
        etEnquiry=(EditText)dialog.findViewById(R.id.etEnquiry);
        Button btnSubmit=(Button)dialog.findViewById(R.id.btnSubmit);

        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in this order and stop at the first empty field. Email is never
                // checked, so it may be sent empty.
                if (etName.getText().toString().isEmpty()){
                    Toast.makeText(getActivity(),"Enter your Name",Toast.LENGTH_LONG).show();
                }
                else if (etMobile.getText().toString().isEmpty()){
                    Toast.makeText(getActivity(),"Enter your Mobile Number",Toast.LENGTH_LONG).show();
                }
                else if (etEnquiry.getText().toString().isEmpty()){
                    Toast.makeText(getActivity(),"Enter your Enquiry",Toast.LENGTH_LONG).show();
                }
                else {
                    // The loader is shown and made non-cancelable only when a network is reported,
                    // so it cannot be closed while the request runs. Without a network only a
                    // toast appears and the dialog stays open.
                    if (Utils.isNetworkConnectedMainThred(getActivity())) {
                        loader.show();
                        loader.setCancelable(false);
                        loader.setCanceledOnTouchOutside(false);
                        HitEnquiryApi hitEnquiryApi = new HitEnquiryApi();
                        hitEnquiryApi.execute();
                    } else
                        Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }
    /**
     * Sends the enquiry form on a background thread and, on the main thread, shows the outcome and
     * closes the dialog on success.
     */
    public class HitEnquiryApi extends AsyncTask<String, Void, Void> {

        String displayText, msg;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(String... arg0) {
            // Reads the EditText text from the background thread. It passes name, mobile, email,
            // enquiry text, Plot_number and "SendEnquiry", with empty strings in the second and
            // fourth positions.
            displayText = WebService.Enquiry(etName.getText().toString(), "", etMobile.getText().toString(),
                    "", etEmail.getText().toString(), etEnquiry.getText().toString(), Plot_number, "SendEnquiry");
            Log.e("displaytext", displayText);

            if (("".equals(displayText) || displayText == null) || "connection fault".equals(displayText)) {
            } else if (displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            // The loader is dismissed before the isAdded check, so it closes even when the
            // fragment has already left its activity.
            loader.dismiss();
            // When the fragment is detached, getActivity() would return null, so no toast or
            // dialog work is done.
            if (!isAdded()) return;
            try {
                // A reply that is not JSON or has no "flag" throws JSONException, whose message is
                // shown. A flag other than "true" leaves the dialog open without a message.
                JSONObject mainObject = new JSONObject(displayText);
                String flag = mainObject.getString("flag");

                if (flag.equalsIgnoreCase("true")) {
                    Toast.makeText(getActivity(), "Thank you for contact with us. We will contact you in short time.", Toast.LENGTH_LONG).show();
                    // The dialog is closed only on a successful reply, so after a failure the
                    // user's input stays in the form.
                    dialog.dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
}
