// Stand-in for the card processor behind the app's payment page (src/main/assets/helcimpay.html), a
// billing service that can't be had here; served by the backend stand-in at /helcim-pay/process.
// The page posts {"checkoutToken"} of a checkout the backend opened (POST api/v1/payment/checkout);
// the processor charges the card for that checkout and answers {data, hash}: data the transaction
// as JSON text, hash = sha256(data + the checkout's secretToken), which the app and the backend
// check. It declines every card (402, unpaid) unless a test sets it to approve (setApproving).
// CORS is open (*), as the page runs from file://.
package com.selberen.fsa.stubs.backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.OffsetDateTime;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public final class CardProcessorStub {
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class).serializeNulls();

    /** The open checkout for a checkout token: {secretToken, amount, currency}, or null. */
    private final Function<String, Map<String, Object>> checkouts;
    private volatile boolean approving;
    private long nextTransactionId = 90001;

    CardProcessorStub(Function<String, Map<String, Object>> checkouts) {
        this.checkouts = checkouts;
    }

    /** Whether the card is charged (paid) or declined (unpaid, the default). */
    public void setApproving(boolean approving) {
        this.approving = approving;
    }

    void handle(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        int code;
        Map<String, Object> body = new LinkedHashMap<>();
        String method = ex.getRequestMethod().toUpperCase();
        if (method.equals("OPTIONS")) { // CORS preflight
            ex.getResponseHeaders().set("Access-Control-Allow-Methods", "POST, OPTIONS");
            ex.getResponseHeaders().set("Access-Control-Allow-Headers", "Content-Type");
            ex.sendResponseHeaders(204, -1);
            ex.close();
            return;
        }
        Object request = null;
        try {
            request = JSON.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException ignored) {
        }
        Object token = request instanceof Map<?, ?> m ? m.get("checkoutToken") : null;
        Map<String, Object> checkout = token instanceof String t ? checkouts.apply(t) : null;
        if (!ex.getRequestURI().getPath().equals("/helcim-pay/process")) {
            code = 404;
            body.put("message", ex.getRequestURI().getPath() + " not found");
        } else if (!method.equals("POST")) {
            code = 405;
            body.put("message", "Method " + method + " not allowed");
        } else if (checkout == null) {
            code = 400;
            body.put("message", "Unknown or closed checkoutToken");
        } else if (!approving) {
            code = 402;
            body.put("status", "DECLINED");
            body.put("message", "The card was declined");
        } else {
            code = 200;
            Map<String, Object> transaction = new LinkedHashMap<>();
            synchronized (this) {
                transaction.put("transactionId", nextTransactionId++);
            }
            transaction.put("type", "purchase");
            transaction.put("status", "APPROVED");
            transaction.put("amount", checkout.get("amount"));
            transaction.put("currency", checkout.get("currency"));
            transaction.put("cardNumber", "4111********1111");
            transaction.put("dateCreated", OffsetDateTime.now().toString());
            String data = JSON.toJson(transaction);
            body.put("data", data);
            body.put("hash", sha256Hex(data + checkout.get("secretToken")));
        }
        byte[] out = JSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static String sha256Hex(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
