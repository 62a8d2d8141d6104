/*
 * Every public method is a thin wrapper that forwards its arguments, in order, to post, with the
 * web method name as the URL suffix. post builds the form body, sends it over HttpURLConnection
 * with fixed timeouts, and reads the whole reply as UTF-8 text. Callers parse that text as JSON
 * themselves and must treat the literal "connection fault" as the failure result.
 */
package project.shrimaapitambara.subhadra.Extra;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Calls the web service: each method POSTs its arguments form-encoded as arg1..argN to baseUrl + the web
 * method name (its last argument) and returns the response body, or "connection fault" on any failure.
 */
public class WebService {
    /**
     * Public and mutable; every request reads it at call time, so changing it redirects all later
     * calls.
     */
    public static String baseUrl = "http://localhost:8099/";

    public static String Login(String user, String pass, String method) { return post(method, user, pass); }
    public static String GetSale(String agentId, String method) { return post(method, agentId); }
    public static String GetProjectName(String criteria, String method) { return post(method, criteria); }
    public static String GetPlotType(String method) { return post(method); }
    public static String GetBlock(String projectName, String method) { return post(method, projectName); }
    public static String GetPlotList(String mode, String project, String block, String plotType, String status, String method) { return post(method, mode, project, block, plotType, status); }
    /**
     * Arguments are sent by position, so blank2 and blank4 still occupy arg2 and arg4.
     */
    public static String Enquiry(String name, String blank2, String mobile, String blank4, String email, String enquiry, String plotNo, String method) { return post(method, name, blank2, mobile, blank4, email, enquiry, plotNo); }
    public static String GetAgentList(String agentId, String method) { return post(method, agentId); }
    public static String GetBusinessList(String agentId, String fromDate, String toDate, String method) { return post(method, agentId, fromDate, toDate); }
    public static String GetChainList(String agentId, String method) { return post(method, agentId); }
    public static String GetAgentName(String agentId, String method) { return post(method, agentId); }
    /**
     * Dates go in toDate, fromDate order here, unlike GetBusinessList and GetAgentDetails.
     */
    public static String GetCustomerDetails(String agentId, String mode, String customerId, String toDate, String fromDate, String method) { return post(method, agentId, mode, customerId, toDate, fromDate); }
    public static String LedgerInfo(String customerId, String plotIdOrNo, String method) { return post(method, customerId, plotIdOrNo); }
    public static String GetPlot(String customerId, String method) { return post(method, customerId); }
    public static String GetInstallment(String customerId, String method) { return post(method, customerId); }
    public static String GetAdmin(String method) { return post(method); }
    public static String GetAgentDetails(String agentId, String mode, String pickedAgentId, String fromDate, String toDate, String method) { return post(method, agentId, mode, pickedAgentId, fromDate, toDate); }

    private static String post(String method, String... args) {
        HttpURLConnection con = null;
        try {
            StringBuilder body = new StringBuilder();
            // Example: post("AgentDetails", "A1", "2") builds arg1=A1&arg2=2; a null argument
            // becomes an empty value, and no arguments give an empty body.
            for (int i = 0; i < args.length; i++) {
                // Each value is form-encoded, so a space becomes + and an & or = inside a value
                // cannot split fields.
                body.append(i == 0 ? "" : "&").append("arg").append(i + 1).append('=')
                        .append(URLEncoder.encode(args[i] == null ? "" : args[i], "UTF-8"));
            }
            con = (HttpURLConnection) new URL(baseUrl + method).openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            // Connecting may take up to 15 seconds and each read up to 30 before the timeout
            // exception turns into "connection fault".
            con.setConnectTimeout(15000);
            con.setReadTimeout(30000);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = con.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // This throws for an HTTP error status, so error bodies are never returned, only
            // "connection fault".
            InputStream in = con.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) != -1; ) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } catch (Exception e) {
            return "connection fault";
        } finally {
            // Runs on success and failure alike; con stays null if building the body or the URL
            // threw.
            if (con != null) {
                con.disconnect();
            }
        }
    }
}
