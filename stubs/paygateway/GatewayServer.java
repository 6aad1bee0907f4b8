package paygateway;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import proxy.TlsProxy;

/**
 * Stand-in for the card-payment gateway the SDK's tasks call (com.zenbevio.secure.task.BaseTask.GATEWAY,
 * https://gateway.zenbevio.com/secure/...). It listens on 127.0.0.1; runs and tests reach it through the JVM proxy
 * settings (https.proxyHost=127.0.0.1, https.proxyPort=the port start() returns, or the backend stand-in's, which
 * hands it the requests for its host), its {@link TlsProxy}. It answers by Host header and path, taking the task's
 * JSON {"session", "params":[...], "card":{...}} and answering {"ret_code":"0000"} or a failure code and ret_msg:
 * BIN lookup from a small bank table, SMS codes issued per phone and checked, payment pattern set/verify per payer (the
 * ID number of the order), a credit card's missing CVV2/expiry asked for on pay and pay/sms (add_pay_para), the
 * ID-number tail checked against the order's ID number (addOrder, called by the merchant:
 * the backend stand-in for each order it charges), a bound card's phone change, and payments, which stay
 * unpaid (ret_code 9001) unless a test's own call approvePayments(true) lets them through.
 */
public class GatewayServer {
    public static final String HOST = "gateway.zenbevio.com";
    /** BIN prefix, bank code, bank name, card type ("0" debit, "1" credit), card length. */
    static final String[][] BANKS = {
            {"622202", "ICBC", "中国工商银行", "0", "19"},
            {"622848", "ABC", "中国农业银行", "0", "19"},
            {"622700", "CCB", "中国建设银行", "0", "19"},
            {"622588", "CMB", "招商银行", "0", "16"},
            {"622575", "CMB", "招商银行", "1", "16"},
            {"625911", "BOC", "中国银行", "1", "16"},
    };
    private static TlsProxy server;
    static final Map<String, String> codes = new HashMap<String, String>();
    static final Map<String, String> patterns = new HashMap<String, String>(); // payer's ID number -> pattern
    static final Map<String, String> idNumbers = new HashMap<String, String>();
    static final Map<String, String> phoneChanges = new HashMap<String, String>();
    static boolean approve;
    private static final Random random = new Random();

    /** Starts the stand-in once; returns its proxy's port. */
    public static synchronized int start() throws Exception {
        if (server == null) {
            server = new TlsProxy(GatewayServer::serve);
        }
        return server.port();
    }

    /** The merchant registers an order with the payer's ID number. */
    public static synchronized void addOrder(String sessionId, String idNo) {
        idNumbers.put(sessionId, idNo);
    }

    /** The code last sent by SMS to this phone (what the payer reads on the phone), or null. */
    public static synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** A test's own switch: let payments through (true) or keep them unpaid (false, the default). */
    public static synchronized void approvePayments(boolean approved) {
        approve = approved;
    }

    public static void serve(HttpExchange ex) throws java.io.IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        String path = ex.getRequestURI().getPath().replaceFirst("^/secure/", "");
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (!HOST.equals(host)) {
            out = "unknown host".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(404, out.length);
        } else {
            if (path.equals("agreement") || path.equals("intro")) {
                type = "text/html; charset=utf-8";
                out = ("<html><body>" + (path.equals("agreement") ? "快捷支付服务协议" : "快捷支付说明") + "</body></html>")
                        .getBytes(StandardCharsets.UTF_8);
            } else {
                JSONObject answer;
                try {
                    synchronized (GatewayServer.class) {
                        answer = answer(path, new JSONObject(read(ex.getRequestBody())));
                    }
                } catch (Exception e) {
                    answer = fail("9999", "请求无效: " + e.getMessage());
                }
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
        }
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    static JSONObject answer(String path, JSONObject req) throws Exception {
        String session = req.optString("session");
        JSONArray p = req.optJSONArray("params") == null ? new JSONArray() : req.optJSONArray("params");
        JSONObject card = req.optJSONObject("card") == null ? new JSONObject() : req.optJSONObject("card");
        switch (path) {
            case "bank/query":
                return banks(p.optString(0), null);
            case "bank/info":
                return banks("", req.optString("bank_code")).put("help_flag", "01000");
            case "sms/send":
                return sendCode(p.optString(0));
            case "sms/verify":
                return checkCode(p.optString(0), p.optString(2)) ? ok() : fail("1001", "验证码错误");
            case "pattern/set":
                if (!p.optString(0).matches("[0-8]{4,9}")) return fail("1002", "手势密码至少连接4个点");
                patterns.put(idNumbers.get(session), p.optString(0));
                return ok();
            case "pattern/verify":
                if (!patterns.containsKey(idNumbers.get(session))) return fail("1003", "尚未设置支付手势");
                return patterns.get(idNumbers.get(session)).equals(p.optString(0)) ? ok() : fail("1004", "支付手势错误");
            case "id/verify":
                String idNo = idNumbers.get(session);
                boolean tailOk = idNo != null && idNo.length() >= 4 && idNo.substring(idNo.length() - 4).equalsIgnoreCase(p.optString(0));
                return tailOk ? ok() : fail("1005", "证件号码后四位不正确");
            case "card/bind":
                JSONObject sent = sendCode(p.optString(0));
                if (!"0000".equals(sent.optString("ret_code"))) return sent;
                String noAgree = "NA" + (100000 + random.nextInt(900000));
                phoneChanges.put(noAgree, p.optString(0));
                phoneChanges.put(card.optString("agreementNo"), p.optString(0));
                return sent.put("no_agree", noAgree);
            case "card/phone":
                String phone = phoneChanges.get(p.optString(0));
                if (phone == null) return fail("1006", "请先获取验证码");
                return checkCode(phone, p.optString(1)) ? ok() : fail("1001", "验证码错误");
            case "pay/sms":
                JSONObject bank = banks(card.optString("cardNo"), null);
                if (bank.getJSONArray("banks").length() == 0) return fail("1007", "不支持该银行卡");
                String missing = lacking(card);
                if (!missing.isEmpty()) return fail("1009", "请补充银行卡信息").put("add_pay_para", missing);
                return sendCode(card.optString("bindMobile"));
            case "pay":
                String lacks = lacking(card);
                if (!lacks.isEmpty()) return fail("1009", "请补充银行卡信息").put("add_pay_para", lacks);
                if (p.optString(2).length() > 0 && !checkCode(card.optString("bindMobile"), p.optString(2))) {
                    return fail("1001", "验证码错误");
                }
                return approve ? ok().put("ret_msg", "支付成功") : fail("9001", "支付未成功：银行未批准此笔交易");
            default:
                return fail("9998", "未知服务 " + path);
        }
    }

    /** The banks whose BIN starts the given number (or, with a bank code, that bank's cards). */
    static JSONObject banks(String number, String bankCode) throws Exception {
        JSONArray list = new JSONArray();
        for (String[] b : BANKS) {
            boolean match = bankCode == null ? number.length() >= 6 && number.startsWith(b[0]) : bankCode.isEmpty() || bankCode.equals(b[1]);
            if (match) list.put(new JSONObject().put("bankCode", b[1]).put("bankName", b[2]).put("cardType", b[3]).put("cardLength", b[4]));
        }
        return ok().put("banks", list).put("channel_type", "0");
    }

    /** For a credit card lacking CVV2 or expiry, the flags of the fields to add (1 name, 3 ID number, 5 CVV2, 6
     *  expiry), else "". */
    static String lacking(JSONObject card) throws Exception {
        JSONArray banks = banks(card.optString("cardNo"), null).getJSONArray("banks");
        if (banks.length() == 0 || !"1".equals(banks.optJSONObject(0).optString("cardType"))) return "";
        boolean cvv2 = card.optString("cvv2").isEmpty(), validDate = card.optString("validDate").isEmpty();
        if (!cvv2 && !validDate) return "";
        return "0" + flag(card.optString("acctName").isEmpty()) + "0" + flag(card.optString("idNo").isEmpty()) + "0"
                + flag(cvv2) + flag(validDate);
    }

    static String flag(boolean set) {
        return set ? "1" : "0";
    }

    static JSONObject sendCode(String mobile) throws Exception {
        if (!mobile.matches("1\\d{10}")) return fail("1008", "手机号码无效");
        codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return ok();
    }

    static boolean checkCode(String mobile, String code) {
        return code != null && code.equals(codes.get(mobile));
    }

    static JSONObject ok() {
        return fail("0000", "");
    }

    static JSONObject fail(String code, String msg) {
        JSONObject o = new JSONObject();
        try {
            o.put("ret_code", code).put("ret_msg", msg);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toString("UTF-8");
    }
}
