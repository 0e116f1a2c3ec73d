/*
 * Groups a CurrentUser, a ClientRating and a UserAsset into one object, each null until its setter
 * is called.
 */
package com.gartalix.gwms_client.api.model;

public class ProfileOverview {
    /**
     * These fields have no access modifier, so other classes in this package can read or replace
     * them directly, bypassing the accessors.
     */
    CurrentUser currentUser;
    ClientRating clientRating;
    UserAsset userAsset;

    public CurrentUser getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(CurrentUser currentUser) {
        this.currentUser = currentUser;
    }

    public ClientRating getClientRating() {
        return clientRating;
    }

    public void setClientRating(ClientRating clientRating) {
        this.clientRating = clientRating;
    }

    public UserAsset getUserAsset() {
        return userAsset;
    }

    public void setUserAsset(UserAsset userAsset) {
        this.userAsset = userAsset;
    }
}
