/*
 * Holds a product's id, name and support URL as given to the constructor, exposed through getters
 * only.
 */
package dk.brarono.beoplay.entities;

public class ProductEntry
{
    private final String _supportUrl;
    private String _id;
    private String _name;

    public ProductEntry(final String id, final String name, final String supportUrl)
    {
        _id = id;
        _name = name;
        _supportUrl = supportUrl;
    }

    public String getId()
    {
        return _id;
    }

    public String getName()
    {
        return _name;
    }

    public String getSupportUrl()
    {
        return _supportUrl;
    }
}
