/*
 * Callback that takes one product identifier string; PurchaseFragment passes it to each row.
 */
package com.dorsarex.idioms;

interface StringCallback {
    void accept(String productId);
}
