/*
 * Builds URL-encoded query strings from Param lists and appends them to a base URL. The joining
 * character is ? or &, depending on whether the URL already has a query. initialize does nothing.
 */
package lib.network;

import android.content.Context;

import java.util.List;

import lib.http.part.Param;

public class UrlUtils {

    public static final String empty = "";

    private static final char queryStart = '?';
    private static final char paramSeparator = '&';
    private static final char valueSeparator = '=';

    public static void initialize(Context context)
    {
    }

    public static String buildQuery(final List<Param> params) {
        String query = empty;

        // A null or empty list gives the empty string.
        if (params != null && !params.isEmpty())
        {
            final StringBuilder sb = new StringBuilder();

            int count = 0;
            final int total = params.size();

            for (final Param param : params)
            {
                if (param != null)
                {
                    // Keys and values go through Uri.encode, so a space becomes %20 and an &
                    // inside a value is escaped.
                    sb.append(android.net.Uri.encode(param.getKey()));
                    sb.append(valueSeparator);
                    sb.append(android.net.Uri.encode(param.getValue()));

                    // Puts & between pairs but not after the last one, so pairs a=1 and b=2 give
                    // a=1&b=2.
                    if (count != total - 1)
                    {
                        sb.append(paramSeparator);
                    }
                }

                ++count;
            }

            query = sb.toString();
        }

        return query;
    }

    public static String appendQuery(final String baseUrl, final List<Param> params) {
        String url = baseUrl;

        // A null or empty list returns baseUrl unchanged.
        if (params != null && !params.isEmpty()) {
            final StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(baseUrl);
            // Uses & when the base URL already contains ?, so /x?a=1 plus b=2 gives /x?a=1&b=2.
            urlBuilder.append(baseUrl.indexOf(queryStart) < 0 ? queryStart : paramSeparator);
            urlBuilder.append(buildQuery(params));

            url = urlBuilder.toString();
        }

        return url;
    }
}
