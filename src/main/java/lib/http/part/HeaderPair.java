/*
 * Name/value header pair whose setters ignore null, so neither field is ever null; a null passed
 * to the constructor leaves the empty-string default in place.
 */
package lib.http.part;

public class HeaderPair {

    private String name = "";

    private String value = "";

    public HeaderPair(String name, String value) {
        setName(name);
        setValue(value);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (name != null) {
            this.name = name;
        }
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        if (value != null) {
            this.value = value;
        }
    }

}
