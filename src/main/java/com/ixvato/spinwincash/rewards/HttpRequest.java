/*
 * Wraps one HttpURLConnection for a single request. The constructor opens the connection, and
 * withMethod sets the verb and, for POST or PUT, opens the output stream. writeParams or writeBody
 * sends the body, and readResponse reads the reply and disconnects. Calls must follow that order:
 * writing before setting POST or PUT leaves outputStream null, and only one body can be written
 * because writeBody closes the stream.
 */
package com.ixvato.spinwincash.rewards;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    private HttpURLConnection connection;
    private OutputStream outputStream;
    private URL url;

    public enum HttpMethod {
        POST, PUT, DELETE, GET
    }

    public HttpRequest(URL url) throws IOException {
        this.url = url;
        this.connection = (HttpURLConnection) this.url.openConnection();
    }

    public HttpRequest(String url) throws IOException {
        this(new URL(url));
        Log.d("parameters", url);
    }

    private void configureRequest(HttpMethod method) throws IOException {
        connection.setDoInput(true);
        connection.setRequestMethod(method.name());
        if (method == HttpMethod.POST || method == HttpMethod.PUT) {
            connection.setDoOutput(true);
            outputStream = connection.getOutputStream();
        }
    }

    public HttpRequest withMethod(HttpMethod method) throws IOException {
        this.configureRequest(method);
        return this;
    }

    public HttpRequest writeBody(String body) throws IOException {
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
        writer.write(body);
        writer.close();
        return this;
    }

    public HttpRequest writeParams(HashMap<String, String> map) throws IOException {

        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Pairs are joined as key=value with '&' in the map's iteration order, so a→1 and b→2
            // give "a=1&b=2"; an empty map writes an empty body.
            result.append((result.length() > 0 ? "&" : "") + entry.getKey() + "=" + entry.getValue());
            Log.d("parameters", entry.getKey() + "  ===>  " + entry.getValue());
        }

        this.writeBody(result.toString());
        return this;
    }

    public String readResponse() throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        String inputLine;
        StringBuilder response = new StringBuilder();
        while ((inputLine = in.readLine()) != null) {
            // readLine strips line endings, so each line gets a single "\n" back, including the
            // last one.
            response.append(inputLine + "\n");
        }
        Log.d("ressss",response.toString());
        in.close();
        // Disconnecting ends the exchange, so this object cannot be reused afterwards.
        connection.disconnect();

        return response.toString();
    }
}
