package com.quatevio.cartasdocaos

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ResultItemBinding
import app.listeners.PremiumClickListener
import billing.ProductDetails

/**
 * The two premium plans, monthly and annual, as the store describes them; a plan still loading
 * shows its progress bar.
 */
class PremiumActivity : AppCompatActivity() {
    @JvmField
    var monthlyProduct: ProductDetails? = null

    @JvmField
    var annualProduct: ProductDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ResultItemBinding.bind(layoutInflater.inflate(R.layout.activity_premium, null))
        setContentView(binding.rootView)
        // The list is read once, so a product that arrives after this screen opens is not picked
        // up.
        for (product in App.getBillingManager().productDetailsList) {
            // Any other product id is ignored.
            when (product.productId) {
                "premium" -> monthlyProduct = product
                "premium_anual" -> annualProduct = product
            }
        }
        // A plan not found keeps its progress bar visible.
        binding.progressBar.visibility = if (monthlyProduct == null) View.VISIBLE else View.GONE
        binding.secondaryProgressBar.visibility = if (annualProduct == null) View.VISIBLE else View.GONE
        // Options 0, 1 and 2 go to the monthly card, the annual card and the image.
        binding.primaryCard.setOnClickListener(PremiumClickListener(this, 0))
        binding.secondaryCard.setOnClickListener(PremiumClickListener(this, 1))
        binding.imageView.setOnClickListener(PremiumClickListener(this, 2))
    }
}
