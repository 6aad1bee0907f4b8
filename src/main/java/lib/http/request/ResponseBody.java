/*
 * Response payload holder offering either text, empty by default, or a raw InputStream, which is
 * null until set.
 */
package lib.http.request;

import java.io.InputStream;

/**
 * Response.body()
 */
public class ResponseBody {

    private String text = "";

    private InputStream stream;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setStream(InputStream inputStream) {
        this.stream = inputStream;
    }

    public InputStream getStream() {
        return stream;
    }
}
