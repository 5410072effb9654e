/*
 * Shows the product catalog as a list whose rows are ListItemPurchase views, each bound to one
 * product and to the fragment's callback. The list is rebuilt from ProductCatalog on every
 * onStart. getView reads the listener field at bind time, so rows bound before setListener is
 * called receive null.
 */
package com.dorsarex.idioms;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

public class PurchaseFragment extends Fragment {

    StringCallback listener = null;

    /**
     * creates the adapter
     */
    private BaseAdapter createAdapter(final List<InAppProduct> products) {

        // The adapter reads the given list directly, and item ids are just positions.
        return new BaseAdapter() {

            @Override
            public int getCount() {
                return products.size();
            }

            @Override
            public Object getItem(int position) {
                return products.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ListItemPurchase itemPurchase;

                // A recycled row is reused; otherwise a new one is inflated, and the layout's root
                // must be a ListItemPurchase for the cast to hold.
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) getActivity()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    itemPurchase = (ListItemPurchase)inflater.inflate(
                            R.layout.list_item_purchase, parent, false
                    );
                }
                else {
                    itemPurchase = (ListItemPurchase)convertView;
                }

                // Rebinding on every call matters because a recycled row still shows the product
                // it was last bound to.
                itemPurchase.bind(products.get(position), listener);
                return itemPurchase;
            }

        };
    }

    /**
     * fills the list of purchasable products
     */
    public void loadPurchases() {
        List<InAppProduct> products = ProductCatalog.getProducts();

        BaseAdapter adapter = createAdapter(products);
        // Needs the fragment's view to exist, which is why onStart triggers this method.
        ListView listView = (ListView)getView().findViewById(R.id.listPurchase);
        listView.setAdapter(adapter);
    }

    public void setListener(@NonNull StringCallback listener) {
        this.listener = listener;
    }

    /**
     * create view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_purchase, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        loadPurchases();    // load so that its current
    }

}
