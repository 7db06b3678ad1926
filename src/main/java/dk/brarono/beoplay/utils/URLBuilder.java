/*
 * Assembles a URL string from a base, appended path text and ordered query parameters, with build
 * called last. Example: base "b/", subdomain "v1" and parameter ("q", "a b") give "b/v1?q=a%20b".
 */
package dk.brarono.beoplay.utils;

import android.net.Uri;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class URLBuilder {

    private String hostPath = "";
    private List<Pair<String, String>> queryParameters = new ArrayList<>();

    /**
     * Appends the text as-is; repeated calls concatenate in call order with no separator added.
     */
    public URLBuilder subdomain(final String subdomain) {
        hostPath += subdomain;
        return this;
    }

    public URLBuilder addParameter(final String name, final String value) {
        queryParameters.add(new Pair<>(name, value));
        return this;
    }

    public String build(final String hostBase) {
        // Assemble host
        final String host = hostBase + hostPath;
        final Uri hostUri = Uri.parse(host).buildUpon().build();

        // Assemble query parameters
        Uri.Builder queryBuilder = Uri.parse("").buildUpon();
        for (Pair<String, String> item : queryParameters) {
            // Building from an empty URI leaves only the encoded "?name=value&..." part, or an
            // empty string when no parameters were added.
            queryBuilder = queryBuilder.appendQueryParameter(item.first, item.second);
        }
        final Uri query = queryBuilder.build();

        // Return
        return String.format("%s%s", hostUri.toString(), query.toString());
    }
}
