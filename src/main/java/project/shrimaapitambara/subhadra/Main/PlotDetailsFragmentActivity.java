/*
 * Shows the plots held in PlotAvailabilityActivity's static list as cards in a one-column grid,
 * and lets the user send an enquiry about any plot. Tapping a card stores that plot's number in
 * Plot_number and opens a full-screen form dialog. Submitting the form, once its fields pass the
 * checks and the device has a network, shows a blocking loader and runs HitEnquiryApi. That task
 * sends the form fields and the stored plot number through WebService.Enquiry off the main thread.
 * Back on the main thread it hides the loader and closes the dialog when the reply's flag is true.
 * The dialog, its EditText fields and Plot_number are activity fields shared by these steps, so
 * enquiryDialog must run before the task.
 */
package project.shrimaapitambara.subhadra.Main;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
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

public class PlotDetailsFragmentActivity extends AppCompatActivity {

    CustomLoader loader;
    RecyclerView recyclerview;
    GridLayoutManager mGridLayoutManager;
    ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    EditText etName,etEmail,etMobile,etEnquiry;
    Dialog dialog;
    /**
     * Plot number of the last tapped card; the card click writes it and HitEnquiryApi reads it
     * when it builds the request.
     */
    String Plot_number;

    public static Class fragmentClass;

    static public Fragment fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plot_details_fragment);
        // Assigns the same list object, not a copy, so the rows shown are whatever
        // PlotAvailabilityActivity holds in that static field.
        arrayList = PlotAvailabilityActivity.arrayList;
        loader=new CustomLoader(PlotDetailsFragmentActivity.this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mGridLayoutManager = new GridLayoutManager(PlotDetailsFragmentActivity.this,1);
        recyclerview.setLayoutManager(mGridLayoutManager);
        recyclerview.setAdapter(new CustomerAdapter(arrayList));
    }

    private class CustomerAdapter extends RecyclerView.Adapter<FavNameHolder> {

        ArrayList<HashMap<String, String>> data = new ArrayList<>();

        public CustomerAdapter(){

        }

        /**
         * Keeps the given list by reference; each row reads its values by key from the map at that
         * index.
         */
        public CustomerAdapter(ArrayList<HashMap<String, String>> favList){
            data = favList;
        }

        @Override
        public FavNameHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new FavNameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.plotdetailsitems, parent, false));
        }

        @Override
        public void onBindViewHolder(FavNameHolder holder, int position) {

            // Builds the summary line from three map entries. For PlotArea "1200", Block "A" and
            // PlotNo "7" it reads "1200 sq. ft, A Block ,Plot No 7"; a missing key prints as
            // "null".
            String details = data.get(position).get("PlotArea")+" sq. ft, "+
                    data.get(position).get("Block")+ " Block ,Plot No "+data.get(position).get("PlotNo");

            holder.tvProjectName.setText(data.get(position).get("ProjectName"));
            holder.tvProjectDetails.setText(details);
            holder.tvPlotType.setText(data.get(position).get("PlotType"));
            // Prefixes the rupee sign, so a PlotRate of "950" shows as "₹950 (per sq. ft.)".
            holder.tvRate.setText("\u20B9"+data.get(position).get("PlotRate")+" (per sq. ft.)");
            holder.tvStatus.setText(data.get(position).get("Status"));
            holder.cardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saves this row's plot number before opening the form, because the enquiry
                    // task reads Plot_number instead of taking it as an argument.
                    Plot_number = data.get(position).get("PlotNo");
                    enquiryDialog();
                }
            });

            // The colour is chosen from the status text just set, compared ignoring case. Any
            // status other than Available, Booked, Hold or Registry gets the same orange as Hold.
            if (holder.tvStatus.getText().toString().equalsIgnoreCase("Available")){
               holder.tvStatus.setTextColor(getResources().getColor(R.color.greenprice));
            }else if (holder.tvStatus.getText().toString().equalsIgnoreCase("Booked")){
                holder.tvStatus.setTextColor(getResources().getColor(R.color.red_700));
            }else if (holder.tvStatus.getText().toString().equalsIgnoreCase("Hold")){
                holder.tvStatus.setTextColor(getResources().getColor(R.color.orange_500));
            }else if (holder.tvStatus.getText().toString().equalsIgnoreCase("Registry")){
                holder.tvStatus.setTextColor(getResources().getColor(R.color.pink_400));
            }else {
                holder.tvStatus.setTextColor(getResources().getColor(R.color.orange_500));
            }

        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Looks up the card and its five text views once per holder, so binding only sets text, colour
     * and the click listener.
     */
    private class FavNameHolder extends RecyclerView.ViewHolder {
        CardView cardview;
        TextView tvProjectName,tvProjectDetails,tvPlotType,tvRate,tvStatus;
        public FavNameHolder(View itemView) {
            super(itemView);
            tvProjectName = (TextView) itemView.findViewById(R.id.tvProjectName);
            tvProjectDetails = (TextView) itemView.findViewById(R.id.tvProjectDetails);
            tvPlotType = (TextView) itemView.findViewById(R.id.tvPlotType);
            tvRate = (TextView) itemView.findViewById(R.id.tvRate);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);

            cardview = (CardView) itemView.findViewById(R.id.cardview);
        }
    }

    public void enquiryDialog(){
        dialog = new Dialog(PlotDetailsFragmentActivity.this, R.style.DialogSlideAnim);
        dialog.setContentView(R.layout.enuiryform);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears only the blur-behind bit and keeps any other window flags as they were.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView  ivCross;
        Button btnSubmit;

        ivCross = (ImageView) dialog.findViewById(R.id.ivCross);
        // These fields are reassigned each time the dialog opens, so HitEnquiryApi reads the most
        // recently opened form.
        etName = (EditText) dialog.findViewById(R.id.etName);
        etEmail = (EditText) dialog.findViewById(R.id.etEmail);
        etMobile = (EditText) dialog.findViewById(R.id.etMobile);
        etEnquiry = (EditText) dialog.findViewById(R.id.etEnquiry);
        btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in the order name, mobile, enquiry and stop at the first empty one
                // with a toast. Email is not checked and may be sent empty.
                if (etName.getText().toString().isEmpty()){
                    Toast.makeText(PlotDetailsFragmentActivity.this, "Please Enter Name", Toast.LENGTH_LONG).show();
                }else if (etMobile.getText().toString().isEmpty()){
                    Toast.makeText(PlotDetailsFragmentActivity.this, "Enter your Mobile Number", Toast.LENGTH_LONG).show();
                }else if (etEnquiry.getText().toString().isEmpty()){
                    Toast.makeText(PlotDetailsFragmentActivity.this, "Enter your Enquiry", Toast.LENGTH_LONG).show();
                }else if(Utils.isNetworkConnectedMainThred(PlotDetailsFragmentActivity.this)) {
                    loader.show();
                    loader.setCancelable(false);
                    loader.setCanceledOnTouchOutside(false);
                    HitEnquiryApi hitBookingRequestApi = new HitEnquiryApi();
                    hitBookingRequestApi.execute();
                }else {
                    Toast.makeText(PlotDetailsFragmentActivity.this, "No internet access", Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Takes no execute parameters; all inputs come from activity fields. The server reply is kept
     * in displayText for onPostExecute.
     */
    public class HitEnquiryApi extends AsyncTask<String, Void, Void> {
        String msg,displayText;
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected Void doInBackground(String... params) {
            // Runs off the main thread. It passes name, mobile, email, enquiry text and the stored
            // plot number, with empty strings in the second and fourth slots and the literal
            // "SendEnquiry" last.
            displayText = WebService.Enquiry(etName.getText().toString(),"", etMobile.getText().toString(),"",etEmail.getText().toString(), etEnquiry.getText().toString(), Plot_number, "SendEnquiry");

            Log.e("displaytext",displayText);

            if(!"".equals(displayText) && displayText != null && !"connection fault".equals(displayText)){
                if (displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {

                }else {
                }
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            // The loader is dismissed before parsing, so it closes on every outcome, including a
            // parse failure.
            loader.dismiss();
            try {
                // A reply that is not JSON, or lacks "flag", throws and its message is shown. When
                // flag is not "true", the form stays open with no message.
                JSONObject jsonVerifyResponse = new JSONObject(displayText);
                String flag = jsonVerifyResponse.getString("flag");
                if (flag.equalsIgnoreCase("true")) {
                    Toast.makeText(PlotDetailsFragmentActivity.this, "Thank you for contact with us. We will contact you in short time.", Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Concatenating with "" turns the exception message into a string, so a null
                // message shows as the text "null".
                Toast.makeText(PlotDetailsFragmentActivity.this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
