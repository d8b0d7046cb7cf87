/*
 * Declares a user type that holds one static reference to its own type.
 */
package org.dralero.dynesto.shineapp.CustomClass;

public class user {
    private static  user mUserInstance;

}
