// Stand-in for the app's real web service (which cannot be had), for local runs and tests.
// Serves POST/GET /<WebMethod> with form params arg1..argN and answers a bare JSON object (every value a string),
// computed from the seed data in stubs/seed.json (system property "stub.seed" overrides the path).
package stub.webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import org.json.JSONArray;
import org.json.JSONObject;

public class StubWebService {
    static final DateTimeFormatter D = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);
    static final DateTimeFormatter[] IN = {
        new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("d-MMM-yyyy").toFormatter(Locale.US),
        DateTimeFormatter.ofPattern("M/d/yyyy", Locale.US), DateTimeFormatter.ISO_LOCAL_DATE};
    static final String[] PROFILE = {"Agentid", "EmailId", "Mobile", "Agentname", "Pancardno", "SponsorId", "Gender",
        "Fathername", "Dateofbirth", "Address", "City", "State", "Bankname", "IFSCcode", "Accountno", "Rankposition",
        "NomineeName", "NomineeAge", "NomineeRelation"};

    /** Enquiries received by SendEnquiry: name, mobile, email, enquiry, plotno. */
    public final List<JSONObject> enquiries = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private final List<JSONObject> projects, plotTypes, plots, agents, customers, bookings, payments, commissions, accounts;

    private StubWebService(int port, JSONObject seed) throws IOException {
        projects = list(seed, "projects");
        plotTypes = list(seed, "plotTypes");
        plots = list(seed, "plots");
        agents = list(seed, "agents");
        customers = list(seed, "customers");
        bookings = list(seed, "bookings");
        payments = list(seed, "payments");
        commissions = list(seed, "commissions");
        accounts = list(seed, "accounts");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubWebService start(int port) {
        try {
            String path = System.getProperty("stub.seed", "stubs/seed.json");
            return new StubWebService(port, new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] a) {
        System.out.println(start(a.length > 0 ? Integer.parseInt(a[0]) : 8099).url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            String[] a = new String[10];
            for (int i = 0; i < a.length; i++) a[i] = p.getOrDefault("arg" + i, "");
            int code = 200;
            JSONObject r;
            try {
                r = answer(ex.getRequestURI().getPath().substring(1), a);
                if (r == null) { code = 404; r = o("error", "unknown web method"); }
            } catch (RuntimeException e) {
                code = 500;
                r = o("error", String.valueOf(e));
            }
            byte[] b = r.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, b.length);
            ex.getResponseBody().write(b);
        } finally {
            ex.close();
        }
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** The answer of web method m for arguments a[1..]; null when m is unknown. */
    private JSONObject answer(String m, String[] a) {
        switch (m) {
            case "Getlogin": {
                JSONObject ag = agent(a[1]);
                boolean ok = ag != null && !a[2].isEmpty() && a[2].equals(ag.optString("Password"));
                return o("Status", ok, "Response", ok ? arr(Collections.singletonList(profile(ag))) : new JSONArray());
            }
            case "DashboardAgentDtl": {
                JSONObject ag = agent(a[1]);
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject b : where(bookings, b -> ag != null && agentIs(customer(b.optString("Customerid")), ag))) {
                    JSONObject pl = plot(b), c = customer(b.optString("Customerid"));
                    rows.add(o("BookingId", b.optString("Bookingid"), "Customerid", c.optString("customerid"),
                        "Customername", c.optString("customername"), "Projectname", siteName(pl),
                        "Blockno", pl.optString("BlockNo"), "Plotno", pl.optString("PlotNo"), "Bookingdate", d(b.optString("Date"))));
                }
                return o("Status", ag != null, "AgentDetails", arr(ag == null ? List.of() : List.of(profile(ag))), "PlotDetails", arr(rows));
            }
            case "DashJoinCount": {
                JSONObject ag = agent(a[1]);
                return flag("Response", ag == null ? List.of() : List.of(o("TotalJoining", downline(ag).size())));
            }
            case "PlotSale": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject b : where(bookings, b -> b.optString("Agentid").equalsIgnoreCase(a[1]))) {
                    JSONObject pl = plot(b), c = customer(b.optString("Customerid"));
                    rows.add(o("bookingid", b.optString("Bookingid"), "projectname", siteName(pl), "customerid", c.optString("customerid"),
                        "customername", c.optString("customername"), "PropertyType", pl.optString("PlotType"),
                        "blockno", pl.optString("BlockNo"), "plotno", pl.optString("PlotNo"), "plotcost", b.optDouble("PlotCost"),
                        "othercharges", b.optDouble("PLC") + b.optDouble("Other"), "discountamount", b.optDouble("Discount"),
                        "finalpayble", finalCost(b), "plantype", b.optString("Plan"), "agentid", b.optString("Agentid"),
                        "date1", d(b.optString("Date"))));
                }
                return flag("Response", rows);
            }
            case "SelectCriteria":
                return flag("Response", projects.stream().map(p -> o("Siteid", p.optString("Siteid"), "SiteName", p.optString("SiteName")))
                    .collect(Collectors.toList()));
            case "GetPlotType":
                return flag("Response", plotTypes);
            case "GetBlock": {
                JSONObject p = first(projects, x -> x.optString("SiteName").equals(a[1]));
                return flag("Response", p == null ? List.of() : list(p, "blocks"));
            }
            case "GetPlotList": {
                Predicate<JSONObject> f;
                switch (a[1]) {
                    case "0": f = pl -> true; break;
                    case "1": f = pl -> siteName(pl).equals(a[2]); break;
                    case "2": f = pl -> siteName(pl).equals(a[2]) && pl.optString("BlockNo").equals(a[3]); break;
                    case "3": f = pl -> siteName(pl).equals(a[2]) && pl.optString("PlotType").equals(a[4]); break;
                    case "4": f = pl -> siteName(pl).equals(a[2]) && pl.optString("Status").equalsIgnoreCase(a[5]); break;
                    default: f = pl -> false;
                }
                return flag("Response", where(plots, f).stream().map(pl -> o("ProjectName", siteName(pl), "Block", pl.optString("BlockNo"),
                    "PlotArea", pl.optDouble("PlotArea"), "PlotRate", pl.optDouble("PlotRate"), "PlotType", pl.optString("PlotType"),
                    "PlotNo", pl.optString("PlotNo"), "Status", pl.optString("Status"))).collect(Collectors.toList()));
            }
            case "SendEnquiry": {
                boolean ok = !a[1].trim().isEmpty() && !a[3].trim().isEmpty() && !a[6].trim().isEmpty();
                if (ok) enquiries.add(o("name", a[1], "mobile", a[3], "email", a[5], "enquiry", a[6], "plotno", a[7]));
                return o("flag", ok);
            }
            case "BindAgent": {
                JSONObject ag = agent(a[1]);
                List<JSONObject> rows = new ArrayList<>();
                if (ag != null) rows.add(ag);
                if (ag != null) rows.addAll(downline(ag));
                return o("Status", ag != null, "Response", arr(rows.stream()
                    .map(x -> o("Agentid", x.optString("Agentid"), "Agentname", x.optString("Agentname"))).collect(Collectors.toList())));
            }
            case "GetChainlist": {
                JSONObject ag = agent(a[1]);
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject x : ag == null ? List.<JSONObject>of() : downline(ag)) {
                    JSONObject s = agent(x.optString("SponsorId"));
                    rows.add(o("Agentid", x.optString("Agentid"), "Agentname", x.optString("Agentname"), "Sponsorid", x.optString("SponsorId"),
                        "Sponsorname", s == null ? "" : s.optString("Agentname"), "Contactno", x.optString("Mobile"),
                        "Position", x.optString("Rankposition"), "Pancardno", x.optString("Pancardno")));
                }
                return o("Status", !rows.isEmpty(), "Chainlist", arr(rows));
            }
            case "AgentDetails": {
                JSONObject ag = agent(a[1]);
                List<JSONObject> pool = new ArrayList<>();
                if (ag != null) pool.addAll(downline(ag));
                if ("1".equals(a[2]) && ag != null) pool.add(0, ag);
                Predicate<JSONObject> f = "1".equals(a[2]) ? x -> x.optString("Agentid").equalsIgnoreCase(a[3])
                    : "2".equals(a[2]) ? x -> inRange(x.optString("JoinDate"), a[4], a[5]) : x -> "0".equals(a[2]);
                return flag("Response", where(pool, f).stream().map(x -> o("agentname", x.optString("Agentname"),
                    "agentid", x.optString("Agentid"), "mobile", x.optString("Mobile"), "adate", dt(x.optString("JoinDate")),
                    "SponsorId", x.optString("SponsorId"), "dob", dt(x.optString("Dateofbirth")), "address", x.optString("Address"),
                    "email", x.optString("EmailId"), "pancardno", x.optString("Pancardno"), "bankname", x.optString("Bankname")))
                    .collect(Collectors.toList()));
            }
            case "GetSelfbusiness":
            case "GetTeambusiness":
            case "GetTotalBussines": {
                JSONObject ag = agent(a[1]);
                List<String> ids = new ArrayList<>();
                if (ag != null && !m.equals("GetTeambusiness")) ids.add(ag.optString("Agentid"));
                if (ag != null && !m.equals("GetSelfbusiness")) downline(ag).forEach(x -> ids.add(x.optString("Agentid")));
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject p : where(payments, p -> ids.contains(booking(p).optString("Agentid")) && inRange(p.optString("Date"), a[2], a[3]))) {
                    JSONObject b = booking(p), c = customer(b.optString("Customerid")), s = agent(b.optString("Agentid"));
                    rows.add(o("Bookingid", b.optString("Bookingid"), "Customerid", c.optString("customerid"), "Customername", c.optString("customername"),
                        "Paymenttype", p.optString("Type"), "Latefees", p.optDouble("Latefees"), "Paidamount", p.optDouble("Amount"),
                        "Paymentdate", d(p.optString("Date")), "Paymode", p.optString("Mode"), "Receiptno", p.optString("Receiptno"),
                        "Sponsorid", s.optString("Agentid"), "Sponsorname", s.optString("Agentname"), "Paymentstatus", p.optString("Status")));
                }
                return o("Status", ag != null, m.equals("GetSelfbusiness") ? "SelfBusiness" : "TeamBusiness", arr(rows));
            }
            case "GetPaymentDetails":
            case "GetClosingDetail": {
                boolean payouts = m.equals("GetPaymentDetails");
                JSONObject ag = agent(a[1]);
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject k : where(commissions, k -> ag != null && k.optString("Agentid").equals(ag.optString("Agentid"))
                        && (!payouts || !k.optString("PaidOn").isEmpty()) && inRange(k.optString(payouts ? "PaidOn" : "Date"), a[2], a[3]))) {
                    double total = k.optDouble("Business") * k.optDouble("Percent") / 100, tds = total * k.optDouble("Tds") / 100;
                    rows.add(o("AgentId", ag.optString("Agentid"), "AgentName", ag.optString("Agentname"), "Position", ag.optString("Rankposition"),
                        "SponserId", ag.optString("SponsorId"), "BankName", ag.optString("Bankname"), "AccountNo", ag.optString("Accountno"),
                        "IFSCCode", ag.optString("IFSCcode"), "PanCardNo", ag.optString("Pancardno"), "TotalAmount", total, "TDS", tds,
                        "PayableAmount", total - tds, "PaymentMode", k.optString("PaidOn").isEmpty() ? "Pending" : k.optString("Mode"),
                        "MainId", k.optString("MainId"), "RankPost", k.optString("RankPost"), "FinalCommission", k.optDouble("Percent"),
                        "Business", k.optDouble("Business"), "PlotNo", k.optString("PlotNo"), "ComissionType", k.optString("Type")));
                }
                return o("Status", ag != null, "PaymentDetails", arr(rows));
            }
            case "CustomerName":
                return flag("Response", where(customers, c -> c.optString("Agentid").equalsIgnoreCase(a[1])).stream()
                    .map(c -> o("customerid", c.optString("customerid"), "customername", c.optString("customername"))).collect(Collectors.toList()));
            case "CustomerDetails": {
                Predicate<JSONObject> f = "1".equals(a[2]) ? c -> c.optString("customerid").equalsIgnoreCase(a[3])
                    : "2".equals(a[2]) ? c -> c.optString("Agentid").equalsIgnoreCase(a[1]) && inRange(c.optString("EntryDate"), a[5], a[4])
                    : c -> "0".equals(a[2]) && c.optString("Agentid").equalsIgnoreCase(a[1]);
                return flag("Response", where(customers, f).stream().map(c -> o("customerid", c.optString("customerid"),
                    "customername", c.optString("customername"), "gender", c.optString("gender"), "dob", d(c.optString("dob")),
                    "status", c.optString("status"), "address", c.optString("address"), "city", c.optString("city"),
                    "mobile", c.optString("mobile"), "email", c.optString("email"), "EntryDate", d(c.optString("EntryDate")),
                    "state", c.optString("state"))).collect(Collectors.toList()));
            }
            case "GetPlotNo":
                return flag("Response", where(bookings, b -> b.optString("Customerid").equalsIgnoreCase(a[1])).stream()
                    .map(b -> o("PlotNo", plot(b).optString("PlotNo"), "Plotid", plot(b).optString("Plotid"))).collect(Collectors.toList()));
            case "PaymentInfo":
            case "InstollmentInfo":
            case "BookingInfo":
            case "CustomerInfo": {
                String key = m.equals("BookingInfo") ? "PlotNo" : "Plotid";
                JSONObject b = first(bookings, x -> x.optString("Customerid").equalsIgnoreCase(a[1]) && plot(x).optString(key).equals(a[2]));
                return o("flag", true, "Response", arr(b == null ? List.of() : ledger(m, b)));
            }
            case "DueInstallment": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject b : where(bookings, b -> b.optString("Customerid").equalsIgnoreCase(a[1]) && b.optInt("Installments") > 0)) {
                    JSONObject c = customer(b.optString("Customerid"));
                    double amt = b.optDouble("InstallmentAmount"), total = amt * b.optInt("Installments"), paid = paid(b, "Installment");
                    long due = schedule(b).stream().filter(s -> s[1].isEmpty() && !LocalDate.parse(s[0]).isAfter(LocalDate.now())).count();
                    rows.add(o("CustomerId", c.optString("customerid"), "CustomerName", c.optString("customername"), "BookingId", b.optString("Bookingid"),
                        "BookingDate", dt(b.optString("Date")), "InstallmentAmount", amt, "TotalInstollmentAmount", total,
                        "PaidInstallmentAmount", paid, "BlanceAmount", total - paid, "NoOfDueInstallment", due));
                }
                return flag("Response", rows);
            }
            case "AdminDashboard": {
                LocalDateTime now = LocalDateTime.now();
                return flag("Response1", List.of(o("CurrentDate", now.format(D), "CurrentTime", now.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US)),
                    "BookingAmount", sum("Type", "Booking Amount"), "AllotmentAmount", sum("Type", "Allotment"),
                    "InstallmentAmount", sum("Type", "Installment"), "FullAmount", sum("Type", "Full Payment"),
                    "cash", sum("Mode", "Cash"), "Cheque", sum("Mode", "Cheque"), "DD", sum("Mode", "DD"), "NFT", sum("Mode", "NEFT"),
                    "card", sum("Mode", "Card"), "TotalJoining", agents.size(), "TotalPlotSale", bookings.size())));
            }
            case "TotalBankCashPayment":
                return flag("Response", List.of(o("TotalBankPayment", accountSum("Bank"), "TotalCashPayment", accountSum("Cash"))));
            case "BankCashDetails":
                return o("flag", !accounts.isEmpty(), "CashDetails", arr(accountRows("Cash")), "BankDetails", arr(accountRows("Bank")));
            default:
                return null;
        }
    }

    /** The Response items of one of the four ledger web methods for booking b. */
    private List<JSONObject> ledger(String m, JSONObject b) {
        JSONObject pl = plot(b), c = customer(b.optString("Customerid"));
        List<JSONObject> rows = new ArrayList<>();
        if (m.equals("PaymentInfo")) {
            double paid = paid(b, null);
            rows.add(o("PaymentType", b.optString("Plan"), "Bookingid", b.optString("Bookingid"), "TotalCost", b.optDouble("PlotCost"),
                "PLCamount", b.optDouble("PLC"), "OtherCharges", b.optDouble("Other"), "AgentDiscount", b.optDouble("Discount"),
                "AllotmentAmt", b.optDouble("Allotment"), "Bookingamount", b.optDouble("BookingAmount"),
                "InstollmentAmt", b.optDouble("InstallmentAmount"), "TotalNoOfInstollment", b.optInt("Installments"),
                "PaidAmount", paid, "DueAmount", finalCost(b) - paid, "BookingDate", d(b.optString("Date")), "AgentId", b.optString("Agentid")));
        } else if (m.equals("InstollmentInfo")) {
            List<String[]> s = schedule(b);
            double amt = b.optDouble("InstallmentAmount");
            for (int k = 0; k < s.size(); k++)
                rows.add(o("InstollmentNo", k + 1, "Date", d(s.get(k)[0]), "NextDate", k + 1 < s.size() ? d(s.get(k + 1)[0]) : "",
                    "PaymentDate", d(s.get(k)[1]), "TotalAmount", amt * (k + 1), "Status", s.get(k)[1].isEmpty() ? "pending" : "clear", "Amount", amt));
        } else if (m.equals("BookingInfo")) {
            for (JSONObject p : pays(b))
                rows.add(o("Bookingid", b.optString("Bookingid"), "PLCAmount", b.optDouble("PLC"), "Discount", b.optDouble("Discount"),
                    "PaymentType", p.optString("Type"), "PaidAmount", p.optDouble("Amount"), "PayMode", p.optString("Mode"),
                    "Date", dt(p.optString("Date")), "PaymentStatus", p.optString("Status"), "Receiptno", p.optString("Receiptno")));
        } else {
            rows.add(o("CustomerName", c.optString("customername"), "CustomerId", c.optString("customerid"), "ContactNo", c.optString("mobile"),
                "Address", c.optString("address") + ", " + c.optString("city"), "PlotNo", pl.optString("PlotNo"),
                "PlotType", pl.optString("PlotType"), "Block", pl.optString("BlockNo")));
        }
        return rows;
    }

    /** Installment schedule of booking b, monthly from its date: {due date, date it was paid or ""} (yyyy-MM-dd). */
    private List<String[]> schedule(JSONObject b) {
        List<String[]> rows = new ArrayList<>();
        double amt = b.optDouble("InstallmentAmount"), cum = 0;
        String last = "";
        Iterator<JSONObject> it = pays(b).stream().filter(p -> clear(p) && p.optString("Type").equals("Installment")).iterator();
        for (int k = 1; k <= b.optInt("Installments"); k++) {
            while (cum < k * amt - 0.005 && it.hasNext()) {
                JSONObject p = it.next();
                cum += p.optDouble("Amount");
                last = p.optString("Date");
            }
            rows.add(new String[] {LocalDate.parse(b.optString("Date")).plusMonths(k).toString(), cum >= k * amt - 0.005 ? last : ""});
        }
        return rows;
    }

    private List<JSONObject> pays(JSONObject b) {
        List<JSONObject> l = where(payments, p -> p.optString("Bookingid").equals(b.optString("Bookingid")));
        l.sort(Comparator.comparing(p -> p.optString("Date")));
        return l;
    }

    private static boolean clear(JSONObject p) {
        return p.optString("Status").equalsIgnoreCase("clear");
    }

    /** Sum of the clear payments of booking b (of the given type, or all when type is null). */
    private double paid(JSONObject b, String type) {
        return pays(b).stream().filter(p -> clear(p) && (type == null || p.optString("Type").equals(type))).mapToDouble(p -> p.optDouble("Amount")).sum();
    }

    private double sum(String key, String value) {
        return where(payments, p -> p.optString(key).equals(value)).stream().mapToDouble(p -> p.optDouble("Amount")).sum();
    }

    private double accountSum(String type) {
        return where(accounts, x -> x.optString("Type").equals(type)).stream().mapToDouble(x -> x.optDouble("Amount")).sum();
    }

    private List<JSONObject> accountRows(String type) {
        return where(accounts, x -> x.optString("Type").equals(type)).stream().map(x -> o("AccountName", x.optString("AccountName"),
            "Narretion", x.optString("Narretion"), "Amount", x.optDouble("Amount"))).collect(Collectors.toList());
    }

    private static double finalCost(JSONObject b) {
        return b.optDouble("PlotCost") + b.optDouble("PLC") + b.optDouble("Other") - b.optDouble("Discount");
    }

    private JSONObject profile(JSONObject ag) {
        JSONObject j = new JSONObject();
        for (String k : PROFILE) put(j, k, k.equals("Dateofbirth") ? d(ag.optString(k)) : ag.optString(k));
        return j;
    }

    /** The agent with this id (any case) or mobile, or null. */
    private JSONObject agent(String idOrMobile) {
        return first(agents, x -> x.optString("Agentid").equalsIgnoreCase(idOrMobile) || x.optString("Mobile").equals(idOrMobile));
    }

    private static boolean agentIs(JSONObject x, JSONObject ag) {
        return x != null && x.optString("Agentid").equalsIgnoreCase(ag.optString("Agentid"));
    }

    /** All agents below ag in the sponsor tree, depth first. */
    private List<JSONObject> downline(JSONObject ag) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject x : where(agents, x -> x.optString("SponsorId").equals(ag.optString("Agentid")))) {
            out.add(x);
            out.addAll(downline(x));
        }
        return out;
    }

    private JSONObject customer(String id) {
        return first(customers, c -> c.optString("customerid").equalsIgnoreCase(id));
    }

    private JSONObject plot(JSONObject b) {
        return first(plots, p -> p.optString("Plotid").equals(b.optString("Plotid")));
    }

    private JSONObject booking(JSONObject p) {
        return first(bookings, b -> b.optString("Bookingid").equals(p.optString("Bookingid")));
    }

    private String siteName(JSONObject plot) {
        JSONObject s = first(projects, p -> p.optString("Siteid").equals(plot.optString("Siteid")));
        return s == null ? "" : s.optString("SiteName");
    }

    /** True when iso date lies in [from, to]; an empty bound is no limit. Bounds: dd-MMM-yyyy, MM/dd/yyyy or yyyy-MM-dd. */
    static boolean inRange(String iso, String from, String to) {
        if (iso.isEmpty()) return from.trim().isEmpty() && to.trim().isEmpty();
        LocalDate x = LocalDate.parse(iso);
        return (from.trim().isEmpty() || !x.isBefore(parse(from))) && (to.trim().isEmpty() || !x.isAfter(parse(to)));
    }

    static LocalDate parse(String s) {
        for (DateTimeFormatter f : IN) {
            try {
                return LocalDate.parse(s.trim(), f);
            } catch (RuntimeException ignored) {
                // try the next format
            }
        }
        throw new IllegalArgumentException("bad date " + s);
    }

    static String d(String iso) {
        return iso.isEmpty() ? "" : LocalDate.parse(iso).format(D);
    }

    static String dt(String iso) {
        return iso.isEmpty() ? "" : d(iso) + " 00:00:00";
    }

    /** A plain number with at most 2 decimals: 25000, 1500.5. */
    static String num(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private JSONObject flag(String key, List<JSONObject> rows) {
        return o("flag", !rows.isEmpty(), key, arr(rows));
    }

    static <T> List<T> where(List<T> l, Predicate<T> f) {
        return l.stream().filter(f).collect(Collectors.toList());
    }

    static <T> T first(List<T> l, Predicate<T> f) {
        return l.stream().filter(f).findFirst().orElse(null);
    }

    static List<JSONObject> list(JSONObject o, String key) {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = o.optJSONArray(key);
        for (int i = 0; a != null && i < a.length(); i++) l.add(a.optJSONObject(i));
        return l;
    }

    static JSONArray arr(List<JSONObject> l) {
        JSONArray a = new JSONArray();
        l.forEach(a::put);
        return a;
    }

    /** A JSON object of key/value pairs; numbers as plain-number strings, booleans as "true"/"false", other values as strings. */
    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            put(j, (String) kv[i], v instanceof JSONArray ? v : v instanceof Number ? num(((Number) v).doubleValue()) : String.valueOf(v));
        }
        return j;
    }

    static void put(JSONObject j, String k, Object v) {
        try {
            j.put(k, v);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
