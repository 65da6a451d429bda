/*
 * Serializable pairing of a double total with a list of PayDiscountModel coupons.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;
import java.util.List;

public class PayCouponsModel implements Serializable {

    public double totalMoney;
    public List<PayDiscountModel> coupons;

}
