/*
 * Serializable holder for an item URL and a name, with no accessors.
 */
package syleria.evening.halloween.model;

import java.io.Serializable;

public class ApiResponseModel implements Serializable {
    private String itemUrl;
    private String name;
}
