/*
 * Holds a fixed integer resource id named parse_data_err.
 */
package lib.network;

public final class ResourceIds
{
    @SuppressWarnings("MagicNumber")
    public static final class ErrorIds
    {
        public static final int parse_data_err = 0x7f0c0004;
    }
}
