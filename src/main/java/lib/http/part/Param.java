/*
 * Key/value pair used for query and form parameters; as with HeaderPair, null arguments are
 * ignored, so a field keeps its previous value or its empty-string default.
 */
package lib.http.part;

/**
 * form param
 */
public class Param {

    private String key = "";

    private String value = "";

    public Param() {
    }

    public Param(String key, String value) {
        setKey(key);
        setValue(value);
    }


    public void setKey(String key) {
        if (key != null) {
            this.key = key;
        }
    }

    public String getKey() {
        return key;
    }

    public void setValue(String value) {
        if (value != null) {
            this.value = value;
        }
    }

    public String getValue() {
        return value;
    }


}
