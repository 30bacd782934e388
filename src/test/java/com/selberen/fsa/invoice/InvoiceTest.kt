/*
 * Drives the invoice tab end to end. openInvoice seeds a new work request with two line items, an
 * optional invoice and a schedule item for today, then logs in and opens the tab. Tests then check
 * totals, tax changes, line item edits, sending, and card payments against the stub's rows. The
 * fields scheduleItemId and workRequestId carry the current visit to invoice() and to cancelVisit.
 * The integration tokens and the card processor's approval are per-test settings, and cancelVisit
 * resets them after every test, failed ones included. Each test passes its own visit number, so no
 * two share a work request.
 */
package com.selberen.fsa.invoice

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.selberen.fsa.R
import com.selberen.fsa.TestBackend
import com.selberen.fsa.awaitOnDevice
import com.selberen.fsa.awaitSyncsOver
import com.selberen.fsa.host.DevicePaymentPage
import com.selberen.fsa.host.DeviceRule
import com.selberen.fsa.logIn
import com.selberen.fsa.ui.MainActivity
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// 320dp wide: wider windows make a Compose dialog holding a text field never idle under Robolectric
// (robolectric/robolectric#8460).
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h891dp")
class InvoiceTest {

    /**
     * Only location and notification permissions are granted: no test here takes pictures.
     */
    init {
        TestBackend.stub
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Handed to DeviceRule below rather than registered as a rule on its own.
     */
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val device = DeviceRule(compose)

    private val stub get() = TestBackend.stub
    /**
     * Zero means openInvoice has not run yet; cancelVisit then has no visit to cancel.
     */
    private var scheduleItemId = 0L
    private var workRequestId = 0L

    private fun text(id: Int) = compose.activity.getString(id)

    /**
     * Uses the built-in wait with a 30-second limit, matching the text as a substring.
     */
    private fun waitFor(text: String) = compose.waitUntilAtLeastOneExists(hasText(text, substring = true), 30_000)

    /** Taps a button of the tab (scrolled to) or, with one open, of the dialog. */
    private fun tap(id: Int, inDialog: Boolean = false) =
        if (inDialog) compose.onNode(hasText(text(id)) and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        else compose.onNode(hasText(text(id)) and hasClickAction()).performScrollTo().performClick()

    private fun field(label: Int) = compose.onNode(hasSetTextAction() and hasText(text(label)))

    /**
     * single() fails when the work request has no invoice or more than one.
     */
    private fun invoice() = stub.find("invoices", "workRequestId", workRequestId).single()

    /**
     * Stored numbers may come back as integers or decimals; converting to Double makes 8 and 8.0
     * compare equal.
     */
    private fun number(value: Any?) = (value as Number).toDouble()

    /**
     * The office schedules a visit for today with two line items (89.00 taxable, 2 x 75.00 not) and, if
     * given, its invoice at 8% tax less the deposit; the technician logs in, opens it and its invoice tab.
     */
    private fun openInvoice(num: Long, withInvoice: Boolean = false, deposit: Double = 0.0) {
        workRequestId = stub.add("workrequests", mapOf("servLocId" to 201, "num" to num, "status" to "Started",
            "description" to "Replace igniter"))
        stub.add("worktypeitems", mapOf("workRequestId" to workRequestId, "name" to "Igniter", "description" to "Hot surface igniter",
            "quantity" to 1, "unitPrice" to 89.0, "totalPrice" to 89.0, "isTaxable" to true, "type" to "INVENTORY"))
        stub.add("worktypeitems", mapOf("workRequestId" to workRequestId, "name" to "Labor hour", "description" to "Technician labor",
            "quantity" to 2, "unitPrice" to 75.0, "totalPrice" to 150.0, "isTaxable" to false, "type" to "SERVICE"))
        // Worked: the subtotal is 89.00 + 150.00 = 239.00, and only the 89.00 item is taxable. The
        // tax is 8% of 89.00 = 7.12, so the total is 246.12 less the deposit; a deposit of 100.0
        // gives 146.12.
        if (withInvoice) stub.add("invoices", mapOf("workRequestId" to workRequestId, "subTotal" to 239.0, "taxable" to 89.0,
            "taxPercentage" to 8.0, "tax" to 7.12, "deposit" to deposit, "total" to 246.12 - deposit, "createdById" to 7))
        // Scheduled on today's date, so the visit is listed on the dashboard that the number is
        // then clicked on.
        scheduleItemId = stub.add("scheduleitems", mapOf("workRequestServerId" to workRequestId, "techId" to 7,
            "scheduledById" to 7, "scheduleDay" to LocalDate.now().toString(), "scheduleType" to "JobSchedule",
            "beginTime" to "07:00", "endTime" to "08:00"))
        compose.logIn()
        waitFor("$num")
        compose.onNodeWithText("$num").performClick()
        waitFor("Replace igniter")
        // Clicked without scrolling, unlike tap, which scrolls first.
        compose.onNode(hasText(text(R.string.invoice)) and hasClickAction()).performClick()
        waitFor("Igniter")
        // The syncs after login and on the app's first connection rewrite the line items, and each rewrite resets
        // the tab's totals and messages: wait until they are over.
        compose.awaitSyncsOver("FSA_SEQUENTIAL_SYNC", "SYNC_MAIN")
    }

    /** Pays the amount in the pay dialog; the payment page opens once the backend's checkout is done. */
    private fun pay(amount: String) {
        // The amount goes into the dialog's only text field; onNode fails if the dialog holds more
        // than one.
        tap(R.string.pay)
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement(amount)
        tap(R.string.pay, inDialog = true)
    }

    /** Sets the invoice's tax percentage in the tab's tax dialog (its row shows the rate as "8" or "8.00"). */
    private fun setTax(to: String) {
        // The tax row is found by its "Tax (" prefix, because its full label includes the current
        // rate.
        compose.onNode(hasText("Tax (", substring = true) and hasClickAction()).performScrollTo().performClick()
        field(R.string.tax_percentage).performTextReplacement(to)
        tap(R.string.ok, inDialog = true)
    }

    /**
     * The values are in a fixed order and all Doubles, so a test can compare the whole list with
     * one assertEquals.
     */
    private fun totals() = invoice().let { i -> listOf("subTotal", "taxable", "taxPercentage", "tax", "total").map { number(i[it]) } }

    /** The client's integration token (13: QuickBooks, 14: Helcim), as the office sets it. */
    private fun setToken(property: Long, value: String) = stub.change("propertyClients", property, mapOf("propertyValue" to value))

    /**
     * Blank tokens and a non-approving processor are the baseline that the tests without setToken
     * or setApproving rely on.
     */
    @After
    fun cancelVisit() {
        setToken(13, "")
        setToken(14, "")
        stub.cardProcessor.setApproving(false)
        // The schedule item is marked cancelled rather than removed.
        if (scheduleItemId != 0L) stub.change("scheduleitems", scheduleItemId, mapOf("isCancelled" to true))
    }

    @Test
    fun theInvoiceTabTotalsTheItemsWithTheTaxSetAndCreatesAndUpdatesTheInvoice() {
        openInvoice(9101)
        // Subtotal and total; no tax yet, and nothing due before the invoice exists.
        assertEquals(2, compose.onAllNodes(hasText("$239.00")).fetchSemanticsNodes().size)
        tap(R.string.create_invoice)
        waitFor(text(R.string.success_invoice_created))
        // The invoice is created at 0% tax, yet it still records 89.0 as the taxable amount.
        assertEquals(listOf(239.0, 89.0, 0.0, 0.0, 239.0), totals())
        // The created invoice is due in full: the remaining balance shows its total too.
        compose.awaitOnDevice { compose.onAllNodes(hasText("$239.00")).fetchSemanticsNodes().size == 3 }
        // The message covers the buttons until it times out.
        compose.awaitOnDevice { compose.onAllNodes(hasText(text(R.string.success_invoice_created))).fetchSemanticsNodes().isEmpty() }
        // Worked: 8% of 89.00 is 7.12, so the total becomes 239.00 + 7.12 = 246.12 on screen
        // before it is saved.
        setTax("8")
        waitFor("$246.12")
        compose.onNode(hasText("$7.12")).assertExists()
        tap(R.string.update_invoice)
        // Polled because the update reaches the backend asynchronously.
        compose.awaitOnDevice { totals() == listOf(239.0, 89.0, 8.0, 7.12, 246.12) }
    }

    @Test
    fun aTaxChangeOnAnInvoiceWithADepositKeepsTheDepositOffTheTotal() {
        openInvoice(9108, withInvoice = true, deposit = 100.0)
        // 246.12 less the seeded 100.00 deposit.
        waitFor("$146.12")
        setTax("5")
        // 239.00 + 5% of 89.00 (4.45) - 100.00, as total and as remaining balance.
        compose.awaitOnDevice { compose.onAllNodes(hasText("$143.45")).fetchSemanticsNodes().size == 2 }
    }

    @Test
    fun lineItemsAreAddedFromThePriceBookEditedAndDeletedWithTheEstimateChecks() {
        openInvoice(9102)
        tap(R.string.add_line_item)
        tap(R.string.save)
        waitFor(text(R.string.field_required))
        // Typing "Furn" makes the sheet offer matching price book entries, including "Furnace
        // inspection".
        field(R.string.item).performTextInput("Furn")
        compose.onNode(hasText("Furnace inspection") and hasClickAction()).performClick()
        tap(R.string.save)
        compose.awaitOnDevice { stub.find("worktypeitems", "workRequestId", workRequestId).any { it["name"] == "Furnace inspection" } }
        compose.onNode(hasText("Igniter") and hasClickAction()).performScrollTo().performClick()
        field(R.string.quantity).performTextReplacement("3")
        // The sheet's only toggle; the seeded Igniter is taxable, so one click clears it, as the
        // check below expects.
        compose.onNode(isToggleable()).performClick()
        tap(R.string.save)
        compose.awaitOnDevice { stub.find("worktypeitems", "workRequestId", workRequestId).single { it["name"] == "Igniter" }
            .let { number(it["quantity"]) == 3.0 && it["isTaxable"] == false } }
        compose.onNode(hasText("Labor hour") and hasClickAction()).performScrollTo().performClick()
        tap(R.string.delete)
        tap(R.string.yes, inDialog = true)
        compose.awaitOnDevice { stub.find("worktypeitems", "workRequestId", workRequestId).none { it["name"] == "Labor hour" } }
    }

    @Test
    fun withoutQuickBooksSendingEmailsTheInvoiceToTheCustomerAndMarksItSent() {
        // The token cancelVisit blanks stays blank here, so sending takes the email path.
        openInvoice(9103, withInvoice = true)
        tap(R.string.send_invoice)
        waitFor(text(R.string.sent_invoice))
        compose.awaitOnDevice { invoice()["dateSent"] != null }
        assertEquals("maria.lopez@example.com", stub.sentEmails().single { it["workRequestId"] == workRequestId }["to"])
        waitFor(text(R.string.date_sent))
    }

    @Test
    fun withQuickBooksSendingExportsTheInvoiceAndItsBalanceInsteadOfEmailing() {
        // Property 13 set: sending exports the invoice instead of emailing it.
        setToken(13, "qb-token")
        openInvoice(9104, withInvoice = true)
        tap(R.string.send_invoice)
        compose.awaitOnDevice { invoice()["quickbooksId"] != null && invoice()["dateSent"] != null }
        // The exported balance equals the full total of 246.12, since this invoice has no deposit
        // and no payment.
        assertEquals(246.12, number(invoice()["quickbooksBalance"]), 0.001)
        assertEquals(emptyList<Any>(), stub.sentEmails().filter { it["workRequestId"] == workRequestId })
    }

    @Test
    fun aPaidCardIsConfirmedOnTheBackendAndListedInThePaymentHistory() {
        // Property 14 holds the token the payment path needs; the approving processor makes the
        // card succeed.
        setToken(14, "helcim-token")
        stub.cardProcessor.setApproving(true)
        openInvoice(9105, withInvoice = true)
        pay("50")
        compose.awaitOnDevice { DevicePaymentPage.isShown() }
        DevicePaymentPage.run()
        waitFor(text(R.string.payment_has_been_completed))
        compose.awaitOnDevice { stub.find("payments", "invoiceId", number(invoice()["id"]).toLong()).size == 1 }
        // Worked: a balance of 246.12 less the 50.00 paid is 196.12. "#9105" is the visit number
        // shown in the payment history.
        waitFor("$196.12")
        waitFor("#9105")
    }

    @Test
    fun aDeclinedCardLeavesTheInvoiceUnpaid() {
        setToken(14, "helcim-token")
        // Approval stays off, as cancelVisit leaves it, so the card is declined on the payment
        // page.
        openInvoice(9106, withInvoice = true)
        pay("50")
        compose.awaitOnDevice { DevicePaymentPage.isShown() }
        DevicePaymentPage.run()
        waitFor(text(R.string.payment_error_message))
        assertEquals(emptyList<Any>(), stub.find("payments", "invoiceId", number(invoice()["id"]).toLong()))
        compose.onNode(hasText(text(R.string.no_payments_available))).assertExists()
    }

    @Test
    fun paymentsAboveTheBalanceOrOfNothingAndWithoutAPaymentTokenAreRefused() {
        openInvoice(9107, withInvoice = true)
        // One cent above the 246.12 balance.
        pay("246.13")
        waitFor(text(R.string.payment_cannot_exceed_invoice))
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement("0")
        tap(R.string.pay, inDialog = true)
        waitFor(text(R.string.payment_amount_invalid))
        // Exactly the balance passes the amount checks, so only the missing payment token is left
        // to refuse it.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement("246.12")
        tap(R.string.pay, inDialog = true)
        waitFor(text(R.string.helcim_integration_error))
        // The refusal comes before any payment page opens.
        assertEquals(false, DevicePaymentPage.isShown())
    }
}
