/*
 * Callback contract for asking a host to display a user's business card by id.
 */
package com.garrivex;

public interface IAccupassListener {
    void showBusinessCard(String userId);
}
