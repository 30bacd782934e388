/*
 * Keeps nine composable lambdas as fields of one object, each shared by every caller instead of
 * being rebuilt on each composition. Every field wraps one block through composableLambdaInstance
 * with tracking set to false. It then casts the result to a plain function type so that callers
 * can invoke it directly with a Composer and an Int.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Holds the composable lambdas of the invoice tab that capture nothing, so each is created once.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$InvoiceTabKt` {

    /**
     * The first four fields and the last one take only a Composer and an Int, so they need no
     * receiver scope from the caller.
     */
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(-1631812447, false, ComposableSingletonsInvoiceTab1) as (Composer, Int) -> Unit

    internal val lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(-979996204, false, ComposableSingletonsInvoiceTab2) as (Composer, Int) -> Unit

    internal val lambda_3: (Composer, Int) -> Unit = composableLambdaInstance(-1012992168, false, ComposableSingletonsInvoiceTab3) as (Composer, Int) -> Unit

    internal val lambda_4: (Composer, Int) -> Unit = composableLambdaInstance(-1682807861, false, ComposableSingletonsInvoiceTab4) as (Composer, Int) -> Unit

    /**
     * Fields five to eight also take a RowScope receiver, so they can only be passed where content
     * is laid out inside a row.
     */
    internal val lambda_5: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(1432368236, false, ComposableSingletonsInvoiceTab5) as (RowScope, Composer, Int) -> Unit

    internal val lambda_6: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(1280691114, false, ComposableSingletonsInvoiceTab6) as (RowScope, Composer, Int) -> Unit

    internal val lambda_7: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(643560558, false, ComposableSingletonsInvoiceTab7) as (RowScope, Composer, Int) -> Unit

    internal val lambda_8: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(491883436, false, ComposableSingletonsInvoiceTab8) as (RowScope, Composer, Int) -> Unit

    /**
     * Like the first four, this field has no RowScope receiver.
     */
    internal val lambda_9: (Composer, Int) -> Unit = composableLambdaInstance(940403015, false, ComposableSingletonsInvoiceTab9) as (Composer, Int) -> Unit
}
