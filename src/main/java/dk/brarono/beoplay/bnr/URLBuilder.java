/*
 * Accumulates a path and query parameters, then joins them onto a base URL: build parses base plus
 * path as a Uri and appends the parameters, encoded into a separate query string.
 */
package dk.brarono.beoplay.bnr;

import android.net.Uri;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Please note this builder is not fault tolerant. You better make sure you build the correct URL before using it
 */
public class URLBuilder {
    private String subdomain = "";
    private List<Pair<String,String>> parameters = new ArrayList<>();

    public URLBuilder subdomain(String subdomain) {
        // Appends rather than replaces, so subdomain("/a/") followed by subdomain("b") gives /a/b.
        this.subdomain += subdomain;
        return this;
    }

    public URLBuilder addParameter(String key, String value) {
        parameters.add(new Pair<>(key, value));
        return this;
    }

    public String build(String baseUrl) {
        Uri parsed = Uri.parse(baseUrl + subdomain);

        String fullUrl = parsed.buildUpon().build().toString();

        // Starting from an empty Uri means the query string comes out empty when no parameters
        // were added, or as ?k=v&k2=v2 otherwise.
        Uri.Builder builder = Uri.parse("").buildUpon();

        for (Pair<String,String> pair : parameters) {
            builder.appendQueryParameter(pair.first, pair.second);
        }

        String urlParams = builder.build().toString();

        return String.format("%s%s", fullUrl, urlParams);
    }
}
