package com.library.zomato.ordering.data;

import java.io.Serializable;

/**
 * Body of the user-addresses response; its fields are not read by the app.
 */
public class AddressResponse implements Serializable {
}
