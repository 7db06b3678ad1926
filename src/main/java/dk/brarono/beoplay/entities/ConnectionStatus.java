/*
 * Gson model for a connection status report, mapping a numeric "id" onto the Type enum by ordinal,
 * with an optional message.
 */
package dk.brarono.beoplay.entities;

import com.google.gson.annotations.SerializedName;

public class ConnectionStatus
{

    public enum Type
    {
        IDLE,
        CONNECTING,
        CONNECTED,
        DISCONNECTED,
        PASSWORD_INCORRECT,
        NETWORK_NOT_FOUND,
        JSON_ERROR
    }

    @SerializedName("id")
    private int id;

    @SerializedName("msg")
    private String message;

    public Type getId()
    {
        // The id is used directly as an ordinal; values outside 0 to 6 throw
        // ArrayIndexOutOfBoundsException, and reordering Type changes the meaning of stored ids.
        return Type.values()[id];
    }

    public ConnectionStatus(Type id)
    {
        this.id = id.ordinal();
    }
}
