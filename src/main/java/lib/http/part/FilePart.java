/*
 * One named binary part for a multipart body; a null name is ignored, so the name stays non-null
 * (empty by default), while data may be null.
 */
package lib.http.part;

/**
 * form param
 */
public class FilePart {

    private String name = "";

    private byte[] data;

    public FilePart() {
    }

    public FilePart(String name, byte[] data) {
        setName(name);
        setData(data);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (name != null) {
            this.name = name;
        }
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

}
