/*
 * Binds each PremiumProduct to a row showing its logo, name, premium and sum insured. Each row
 * shares the adapter's single members count. A Details click hands the product's uniquePremiumId
 * and productId, plus that count, to the callback. The adapter keeps the caller's list itself
 * rather than a copy, so changing that list needs a notify call.
 */
package com.welneLia.kotlin.insurance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.R;
import com.welneLia.kotlin.insurance.entity.PremiumProduct;
import com.welneLia.model.GetData;

import java.util.ArrayList;

/**
 * The plans suggested for one member group; "Details" asks the callback to open a plan.
 */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {

    /**
     * ProductListFragment supplies its host activity here when the activity implements this
     * interface.
     */
    public interface IceInsuranceCallback {
        void openDetails(String uniquePremiumId, int prodId, int members);
    }

    private final Context context;
    private final ArrayList<PremiumProduct> products;
    /**
     * The group size, the same for every row and forwarded unchanged.
     */
    private final int members;
    /**
     * May be null, in which case Details clicks do nothing.
     */
    private final IceInsuranceCallback callback;

    public ProductListAdapter(Context context, ArrayList<PremiumProduct> products, int members, IceInsuranceCallback callback) {
        this.context = context;
        this.products = products;
        this.members = members;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.insurance_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        PremiumProduct product = products.get(position);
        holder.name.setText(product.getProductName());
        holder.premium.setText(String.format("Premium: %s", product.getPremium()));
        holder.sumInsured.setText(String.format("Sum insured: %s", product.getSumInsured()));
        GetData._instance.downloadPicassoImage(holder.logo, product.getLogo(), context, R.drawable.place_holder_small_banner);
        // The listener is set again on each bind, so a recycled row reports its current product.
        holder.details.setOnClickListener(v -> {
            if (callback != null) callback.openDetails(product.getUniquePremiumId(), product.getProductId(), members);
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; ProductListFragment passes an empty list in place of a
        // missing one.
        return products.size();
    }

    /**
     * Looks up each child view once per row instead of on every bind.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name, premium, sumInsured;
        final View details;

        ProductViewHolder(View v) {
            super(v);
            logo = v.findViewById(R.id.iv_product_logo);
            name = v.findViewById(R.id.tv_product_name);
            premium = v.findViewById(R.id.tv_product_premium);
            sumInsured = v.findViewById(R.id.tv_product_sum_insured);
            details = v.findViewById(R.id.btn_product_details);
        }
    }
}
