/*
 * Loads the sales records for the agent whose id is stored in Preferences under "agentid", and
 * shows them as cards in a two-column grid. onCreateView checks the network and starts
 * HitPlotSaleAPi with a non-cancelable loader. The task's onPostExecute turns each element of the
 * JSON "Response" array into a map of fourteen string fields, appends it to arrayList and sets a
 * PlotAdapter over that list. A card shows three of the fields, and tapping it opens DetailPopup
 * with seven. The Back key starts the Drawer activity.
 */
package project.shrimaapitambara.subhadra.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.Extra.CustomLoader;
import project.shrimaapitambara.subhadra.Extra.Preferences;
import project.shrimaapitambara.subhadra.Extra.Utils;
import project.shrimaapitambara.subhadra.Extra.WebService;
import project.shrimaapitambara.subhadra.Main.Drawer;

public class PlotSaleFragment  extends Fragment {
    View v;
    CustomLoader loader;
    Preferences pref;
    RecyclerView recyclerview;
    GridLayoutManager mGridLayoutManager;
    /**
     * Only appended to, never cleared. A second successful load on the same instance adds its rows
     * after the existing ones.
     */
    ArrayList<HashMap<String ,String>> arrayList=new ArrayList<HashMap<String ,String>>();
    /**
     * These hold the most recently parsed reply and its "Response" array, and are written only in
     * onPostExecute.
     */
    JSONArray jsonArray;
    JSONObject jsonObject;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v=inflater.inflate(R.layout.plot_sale_details,container,false);
        recyclerview=v.findViewById(R.id.recyclerview);
        // A span count of 2 puts two cards in each row, so 5 records fill three rows, the last
        // with one card.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerview.setLayoutManager(mGridLayoutManager);
        loader=new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        pref=new Preferences(getActivity());
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event ) {
                if( event.getAction() == KeyEvent.ACTION_DOWN ) {
                    if( keyCode == KeyEvent.KEYCODE_BACK )
                    {
                        // Starts a Drawer activity with a slide animation and consumes the Back
                        // press by returning true.
                        startActivity(new Intent(getActivity(),Drawer.class));
                        getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                        return true;
                    }
                }
                return false;
            }
        });
        // The request only starts when a network is reported; otherwise a toast appears and the
        // grid stays without an adapter.
        if (Utils.isNetworkConnectedMainThred(getActivity())) {
            loader.show();
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            HitPlotSaleAPi hitPlotSaleAPi = new HitPlotSaleAPi();
            hitPlotSaleAPi.execute();
        } else
            Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_LONG).show();


        return v;
    }
    /**
     * Fetches the agent's sale records in the background and fills the grid on the main thread.
     */
    public class HitPlotSaleAPi extends AsyncTask<String, Void, Void> {

        String displayText, msg;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(String... arg0) {
            // The agent id is read from Preferences on the background thread, with "PlotSale" as
            // the second argument.
            displayText = WebService.GetSale(pref.get("agentid"), "PlotSale");
            Log.e("displaytext1234", displayText);

            if (("".equals(displayText) || displayText == null) || "connection fault".equals(displayText)) {
            } else if (displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            // The loader closes before the isAdded check, so it never stays on screen, even when
            // the fragment has been detached.
            loader.dismiss();
            if (!isAdded()) return;
            try {
                // A reply that is not JSON, or lacks "flag" or "Response", throws JSONException
                // and its message is shown. If one element lacks any of the fourteen keys, the
                // rows before it stay in arrayList but no adapter is set.
                jsonObject = new JSONObject(displayText);

                // A flag other than "true", in any case, shows "No records found" and leaves the
                // grid empty.
                if (jsonObject.getString("flag").equalsIgnoreCase("true")) {
                    jsonArray = jsonObject.getJSONArray("Response");

                    // A Response with 3 elements adds 3 maps and gives an adapter with 3 items.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject stax = jsonArray.getJSONObject(i);

                        HashMap<String,String> map=new HashMap<>();
                        map.put("bookingid",stax.getString("bookingid"));
                        map.put("projectname",stax.getString("projectname"));
                        map.put("customerid",stax.getString("customerid"));
                        map.put("customername",stax.getString("customername"));
                        map.put("PropertyType",stax.getString("PropertyType"));
                        map.put("blockno",stax.getString("blockno"));
                        map.put("plotno",stax.getString("plotno"));
                        map.put("plotcost",stax.getString("plotcost"));
                        map.put("othercharges",stax.getString("othercharges"));
                        map.put("discountamount",stax.getString("discountamount"));
                        map.put("finalpayble",stax.getString("finalpayble"));
                        map.put("plantype",stax.getString("plantype"));
                        map.put("agentid",stax.getString("agentid"));
                        map.put("date1",stax.getString("date1"));

                        arrayList.add(map);
                    }
                    // The adapter is given the same list object, so it shows exactly the rows
                    // accumulated in arrayList.
                    recyclerview.setAdapter(new PlotAdapter(arrayList));
                }else {
                    Toast.makeText(getActivity(),"No records found",Toast.LENGTH_LONG).show();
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
    private class PlotAdapter extends RecyclerView.Adapter<PlotSaleFragment.FavNameHolder> {

        /**
         * Field initializers run before this body, so the passed list replaces the empty one on
         * the following line.
         */
        public PlotAdapter( ArrayList<HashMap<String,String>> data) {
            super();
            this.data=data;
        }
        ArrayList<HashMap<String,String>> data=new ArrayList<HashMap<String,String>>();

        @Override
        public PlotSaleFragment.FavNameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PlotSaleFragment.FavNameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.plot_items, parent, false));
        }

        @Override
        public void onBindViewHolder(final PlotSaleFragment.FavNameHolder holder, final int position) {
            // Only booking id, customer id and block number appear on the card. The rest are shown
            // in the popup.
            holder.tvBookingId.setText(data.get(position).get("bookingid"));
            holder.tvCustomerId.setText(data.get(position).get("customerid"));
            holder.tvBlock.setText(data.get(position).get("blockno"));
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                            // The position is read at click time so that it matches the data after
                            // any change. NO_POSITION means the holder is no longer tied to a row,
                            // and the click is ignored.
                            int currentPosition = holder.getAdapterPosition();

                            if (currentPosition != RecyclerView.NO_POSITION) {
                                DetailPopup(data.get(currentPosition).get("bookingid"),
                                        data.get(currentPosition).get("projectname"),
                                        data.get(currentPosition).get("customerid"),
                                        data.get(currentPosition).get("customername"),
                                        data.get(currentPosition).get("blockno"),
                                        data.get(currentPosition).get("plotno"),
                                        data.get(currentPosition).get("date1"));
                            }
                }
            });

        }

        @Override
        public int getItemViewType(final int position) {
            // Each position is its own view type, so holders are only reused for the same
            // position.
            return position;
        }

        @Override
        public int getItemCount() {
            return data.size();

        }
    }
    private class FavNameHolder extends RecyclerView.ViewHolder {
       TextView tvBookingId,tvCustomerId,tvBlock;
        CardView cardView;
        public FavNameHolder(View itemView) {
            super(itemView);
            // The three TextViews are looked up inside the card, so plot_items must place them
            // under R.id.cardview.
            cardView = (CardView)itemView.findViewById(R.id.cardview);
            tvBookingId = (TextView)cardView.findViewById(R.id.tvBookingId);
            tvCustomerId = (TextView)cardView.findViewById(R.id.tvCustomerId);
            tvBlock = (TextView)cardView.findViewById(R.id.tvBlock);
        }
    }
    /**
     * Creates a new dialog on each tap and fills seven TextViews from the arguments in the order
     * they are given. Back or the close button dismisses it.
     */
    private void DetailPopup(String bookingid,String projectname,String CustomerId,String CustomerName,
                                  String BlockNo,String PlotNo,String Date) {
        final Dialog dialog = new Dialog(getActivity(),android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        // Cancelable, so the Back key also closes the popup.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.detailplot);
        Button button_close=(Button)dialog.findViewById(R.id.button_close);
        TextView tvBookingId=(TextView)dialog.findViewById(R.id.tvBookingId);
        TextView tvProjectname=(TextView)dialog.findViewById(R.id.tvProjectname);
        TextView tvCustomerId=(TextView)dialog.findViewById(R.id.tvCustomerId);
        TextView tvCustomerName=(TextView)dialog.findViewById(R.id.tvCustomerName);
        TextView tvBlockname=(TextView)dialog.findViewById(R.id.tvBlockname);
        TextView tvPlotNo=(TextView)dialog.findViewById(R.id.tvPlotNo);
        TextView tvDate=(TextView)dialog.findViewById(R.id.tvDate);
        tvBookingId.setText(bookingid);
        tvProjectname.setText(projectname);
        tvCustomerId.setText(CustomerId);
        tvCustomerName.setText(CustomerName);
        tvBlockname.setText(BlockNo);
        tvPlotNo.setText(PlotNo);
        tvDate.setText(Date);
        button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        // Keeps the soft keyboard hidden when the popup window opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A solid grey background replaces the translucent theme's see-through one behind the
        // layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.GRAY));
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();

    }

}
