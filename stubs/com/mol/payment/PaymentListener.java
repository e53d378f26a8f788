/* Stand-in for MOL's PaymentListener (billing, not rebuilt: see README.md). */
package com.mol.payment;

import android.os.Bundle;

public interface PaymentListener {
    void onBack(int action, Bundle outputBundle);
}
