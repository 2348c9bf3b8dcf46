/*
 * Maps each point type to its code; only TransitionBonus overrides the default id.
 */
package com.ixletia.taroko.model

enum class UmallPointType(
        val code: String,
        val id: String = ""
) {
    TransitionBonus("70", "EW70"),
    Coupon("80"),
    CashVoucher("81"),
    Voucher("10"),
    EWallet01("01"),
    EWallet11("11"),
    BalanceCard20("20"),
    BalanceCard30("30");
}
