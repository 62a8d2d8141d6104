/*
 * Lists a customer's payments from a JSON array held in a static field of CustomerLedgerFilter,
 * shows the total of the paid amounts, and shows each payment as a row whose booking number is a
 * tappable link. onCreateView copies each JSON object into a string map, and the inner adapter
 * binds those maps to holders. A tap on a link copies that row into this class's static fields,
 * then swaps in PaymentDetailsFull, which reads them. The back key replaces this screen with
 * Customer_ledger_info in the same frameLayout container.
 */
package project.shrimaapitambara.subhadra.Customer;

import android.os.Bundle;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import project.shrimaapitambara.mspr.R;

public class PaymentDetailsFragment extends Fragment {

    View v;
    RecyclerView recyclerview;
    GridLayoutManager mGridLayoutManager;
    public static Fragment fragment;
    public static Class fragmentClass;
    /**
     * Running total of PaidAmount over the parsed rows; onCreateView adds to it and never resets
     * it.
     */
    double sum=0.0;

    /**
     * One map per payment, keyed by the JSON field names; the adapter keeps a reference to this
     * same list.
     */
    ArrayList<HashMap<String,String>> arrayList=new ArrayList<>();
    TextView tvSum;
    /**
     * These static fields pass the tapped row to PaymentDetailsFull; they stay null until a link
     * is clicked, and each click overwrites them.
     */
    public static String PLCAmount;
    public static String Discount;
    public static String PaidAmount;
    public static String PaymentType;
    public static String PayMode;
    public static String PaymentStatus;
    public static String Date;
    public static String Bookingid;
JSONArray jsonArray;
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v =  inflater.inflate(R.layout.payment_details,container,false);
        tvSum=(TextView)v.findViewById(R.id.tvSum);
        // CustomerLedgerFilter must set jsonArray2 before this view is built, because a null array
        // would throw at length().
        jsonArray= CustomerLedgerFilter.jsonArray2;
        for (int e = 0; e < jsonArray.length(); e++) {
            // The try is per row. If any of the eight keys is missing, getString throws before add
            // and the row is skipped. If only PaidAmount fails to parse, the row is already listed
            // but is left out of the sum.
            try {
                JSONObject object = jsonArray.getJSONObject(e);
                HashMap<String, String> map = new HashMap<>();
                map.put("Bookingid", object.getString("Bookingid"));
                map.put("PLCAmount", object.getString("PLCAmount"));
                map.put("Discount", object.getString("Discount"));
                map.put("PaymentType", object.getString("PaymentType"));
                map.put("PaidAmount", object.getString("PaidAmount"));
                map.put("PayMode", object.getString("PayMode"));
                map.put("Date", object.getString("Date"));
                map.put("PaymentStatus", object.getString("PaymentStatus"));
                arrayList.add(map);
                sum=sum+Double.parseDouble(object.getString("PaidAmount"));

            } catch (Exception ew) {
                ew.printStackTrace();
            }
        }
        // For example, PaidAmount values "1500" and "2500.50" give sum 4000.5, shown as " ₹
        // 4000.5".
        tvSum.setText(" ₹ "+sum);
        recyclerview=(RecyclerView)v.findViewById(R.id.recyclerview);
        // A span count of 1 lays the grid out as a single-column list.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerview.setLayoutManager(mGridLayoutManager);
        CustomerAdapter customerAdapter = new CustomerAdapter(arrayList);
        recyclerview.setAdapter(customerAdapter);


        // The root view must hold focus for its key listener to receive the back key.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            // newInstance builds a fresh fragment through its no-argument
                            // constructor; a failure leaves the static fragment field as it was.
                            fragmentClass = Customer_ledger_info.class;
                            try {
                                fragment = (Fragment) fragmentClass.newInstance();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (fragment != null) {
                                FragmentManager fragmentManager = getFragmentManager();
                                fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_left,
                                        R.anim.slide_right).replace(R.id.frameLayout, fragment).commit();

                            }
                            // Returning true consumes the back press so default handling does not
                            // also run; any other key returns false.
                            return true;

                        default:
                            break;
                    }
                }
                return false;
            }
        });
        return v;
    }


    private class CustomerAdapter extends RecyclerView.Adapter<FavNameHolder> {

        protected ArrayList<HashMap<String, String>> data = new ArrayList<>();

        /**
         * With this constructor, data stays an empty list, so getItemCount is 0.
         */
        public CustomerAdapter()
        {
        }

        public CustomerAdapter(ArrayList<HashMap<String, String>> favList) {

            this.data = favList;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives each row its own view type, so RecyclerView only reuses
            // a holder for the same position.
            return position;
        }


        @Override
        public FavNameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FavNameHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.paymentdetails_item, parent, false));
        }

        @Override
        public void onBindViewHolder(FavNameHolder holder, final int position)
        {
            // Setting the movement method before the text makes the TextView store its text as
            // Spannable, which the cast below depends on. It also lets the span receive taps.
            holder.tvBookingNo.setMovementMethod(LinkMovementMethod.getInstance());
            holder.tvBookingNo.setText(data.get(position).get("Bookingid"));

            holder.tvAmt.setText(" ₹ "+data.get(position).get("PaidAmount"));
            holder.tvStatus.setText(data.get(position).get("PaymentStatus"));

            holder.tvPaymentType.setText(data.get(position).get("PaymentType"));


            // The status match ignores case: "Clear" or "CLEAR" turns green, and any other value,
            // including an empty one, turns red.
            if (holder.tvStatus.getText().toString().equalsIgnoreCase("clear"))
            {
                holder.tvStatus.setTextColor(getActivity().getResources().getColor(R.color.greenprice));

            }else {
                holder.tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));

            }


            // make the booking number a link that opens the full payment details
            Spannable spans = (Spannable) holder.tvBookingNo.getText();
            ClickableSpan clickSpan = new ClickableSpan() {
                public void onClick(View widget) {
                    // position is captured when the row is bound, so the click copies that row's
                    // map from data.
                    Bookingid=data.get(position).get("Bookingid");
                    PLCAmount=data.get(position).get("PLCAmount");
                    Discount=data.get(position).get("Discount");
                    PaymentType=data.get(position).get("PaymentType");
                    PaidAmount=data.get(position).get("PaidAmount");
                    PayMode=data.get(position).get("PayMode");
                    Date=data.get(position).get("Date");
                    PaymentStatus=data.get(position).get("PaymentStatus");

                    fragmentClass =PaymentDetailsFull.class;
                    try {
                        fragment = (Fragment) fragmentClass.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (fragment != null)
                    {
                        FragmentManager fragmentManager = getFragmentManager();
                        fragmentManager.beginTransaction()
                                .setCustomAnimations(android.R.animator.fade_in,
                                        android.R.animator.fade_out).replace(R.id.frameLayout, fragment).commit();
                    }

                }

                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                     // This runs each time the link is drawn: blue_900, underlined, over the
                     // default link styling.
                     int color = ContextCompat.getColor(getActivity(), R.color.blue_900);
                    ds.setColor(color);
                    ds.setUnderlineText(true);
                }
            };

            // The span covers the whole booking number, from 0 to its length.
            spans.setSpan(clickSpan, 0, spans.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        }

        public int getItemCount() {
            return data.size();
        }
    }

    private class FavNameHolder extends RecyclerView.ViewHolder {

        /**
         * The four views are found once per holder in the constructor and reused on each bind.
         */
        TextView tvBookingNo,tvPaymentType,tvAmt,tvStatus;
        public FavNameHolder(View itemView) {
            super(itemView);
            tvBookingNo=(TextView)itemView.findViewById(R.id.tvBookingNo);
            tvPaymentType=(TextView)itemView.findViewById(R.id.tvPaymentType);
            tvAmt=(TextView)itemView.findViewById(R.id.tvAmt);
            tvStatus=(TextView)itemView.findViewById(R.id.tvStatus);

        }
    }
}
