/*
 * Holds two integer constants assigned once in a static initializer.
 */
package app.ids;

public abstract class ResourceIds
{
    static
    {
        firstId = 2131361794;
        secondId = 2131361843;
    }

    public static final int firstId;
    public static final int secondId;
}
