/*
 * Drives the estimate and photos tabs of visit 1001 end to end, checking both what the screen
 * shows and which rows the shared TestBackend stub holds. Each test calls openTab to log in, open
 * the visit and pick a tab. It acts through tap and field, then polls with awaitOnDevice until the
 * stub's worktypeitems or datastores rows of work request 401 change. The stub outlives each test,
 * so removeAdded deletes everything a test added and keeps only line items 501 and 502 and photo
 * 951. Where a sync running at the same moment could overwrite or reset a result, the test calls
 * settle first.
 */
package com.selberen.fsa.estimates

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.test.core.app.ApplicationProvider
import com.selberen.fsa.R
import com.selberen.fsa.TestBackend
import com.selberen.fsa.awaitOnDevice
import com.selberen.fsa.awaitSyncsOver
import com.selberen.fsa.host.DeviceRule
import com.selberen.fsa.logIn
import com.selberen.fsa.sync.appDatabase
import com.selberen.fsa.ui.MainActivity
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The estimate, photos and signature of visit 1001 (work request 401: line items 501, 502; photo 951). */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h891dp")
class EstimatesTest {

    /**
     * Runs during construction, before any rule, so TestBackend.stub is touched before the
     * activity launches. Granting these permissions on the application's shadow lets the location,
     * notification, camera and storage requests go through without a prompt.
     */
    init {
        TestBackend.stub
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Not annotated as a rule itself: JUnit reaches it only through the DeviceRule built from it
     * below.
     */
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val device = DeviceRule(compose)

    /**
     * A getter, so each use reads TestBackend.stub again instead of holding the instance seen at
     * construction.
     */
    private val stub get() = TestBackend.stub

    private fun text(id: Int) = compose.activity.getString(id)

    /**
     * Reports presence without asserting, so it can be polled; no matching nodes gives an empty
     * list and false.
     */
    private fun shown(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /**
     * The substring match lets a value such as "$139.00" be found inside a longer label.
     */
    private fun waitFor(text: String) = compose.awaitOnDevice { shown(hasText(text, substring = true)) }

    /**
     * Clicks by the node's OnClick semantics action rather than a touch, after waiting for it to
     * appear. onNode needs exactly one match, so a matcher that fits two nodes fails here.
     */
    private fun tap(matcher: SemanticsMatcher) {
        compose.awaitOnDevice { shown(matcher) }
        // performScrollTo needs a scrollable ancestor, so it is only called when the node has one.
        if (shown(matcher and hasAnyAncestor(hasScrollAction()))) compose.onNode(matcher).performScrollTo()
        compose.onNode(matcher).performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun tap(id: Int) = tap(hasText(text(id)) and hasClickAction())

    /**
     * Finds a text-input node whose text includes the label string, which assumes one such field
     * per label.
     */
    private fun field(label: Int) = compose.onNode(hasSetTextAction() and hasText(text(label)))

    /**
     * Waits until the syncs and file transfers are over, the one on the app's first connection included: each change
     * they make resets the tab's messages.
     */
    private fun settle() = compose.awaitSyncsOver("SYNC_MAIN", "SYNC_TAG_ENTITIES", "SYNC_TAG_DATASTORE", "FSA_SEQUENTIAL_SYNC")

    /**
     * Enters through the dashboard: it logs in, waits for visit 1001 to be listed, opens it, then
     * taps the tab named by the resource id.
     */
    private fun openTab(tab: Int) {
        compose.logIn()
        waitFor("1001")
        compose.onNodeWithText("1001").performClick()
        tap(tab)
    }

    private fun lineItems() = stub.find("worktypeitems", "workRequestId", 401)

    private fun files() = stub.find("datastores", "workRequestId", 401)

    /**
     * Keeps the seeded rows 501, 502 and 951 and removes every other row for work request 401.
     * Later tests count on this baseline, for example lineItems().size == 2 and files().size == 2
     * after a single new photo.
     */
    @After
    fun removeAdded() {
        lineItems().map { (it["id"] as Number).toLong() }.filter { it !in setOf(501L, 502L) }
            .forEach { stub.remove("worktypeitems", it) }
        files().map { (it["id"] as Number).toLong() }.filter { it != 951L }.forEach { stub.remove("datastores", it) }
    }

    @Test
    fun theEstimateListsTheJobsLineItemsAndPhotosWithTheTotalInTheClientsCurrency() {
        // The item name, the $139.00 total and the photo's content description all come from the
        // stub's seeded rows for work request 401.
        openTab(R.string.estimate)
        waitFor("Air filter 16x25x1")
        waitFor("$139.00")
        compose.awaitOnDevice { shown(hasContentDescription("furnace-nameplate.png")) }
    }

    @Test
    fun aLineItemFromAWorkTypeIsAddedEditedAndDeletedOnTheBackend() {
        openTab(R.string.estimate)
        waitFor("Air filter 16x25x1")
        tap(R.string.add_line_item)
        field(R.string.item).performTextInput("Labor")
        // Typing "Labor" makes the sheet offer matching work types; picking "Labor hour" fills the
        // sheet, and the wait below checks that it sets the quantity to 1.
        tap(hasText("Labor hour") and hasClickAction())
        compose.awaitOnDevice { shown(hasSetTextAction() and hasText(text(R.string.quantity)) and hasText("1")) }
        tap(R.string.save)
        compose.awaitOnDevice { lineItems().any { it["name"] == "Labor hour" } }
        val added = lineItems().single { it["name"] == "Labor hour" }
        // Worked: quantity 1 at 75.0 gives a totalPrice of 75.0. "PT1H" is the ISO-8601 form of a
        // one-hour duration.
        assertEquals(listOf(1L, 75.0, "PT1H"), listOf((added["quantity"] as Number).toLong(), (added["totalPrice"] as Number).toDouble(), added["duration"]))

        tap(hasText("Labor hour") and hasClickAction())
        // The sheet is filled from the stored item once it is read: its amount as stored, unformatted.
        compose.awaitOnDevice { shown(hasText(text(R.string.amount)) and hasText("75.0")) }
        field(R.string.quantity).performTextReplacement("3")
        tap(R.string.save)
        // Worked: the quantity replaced with 3 at a unit price of 75.0 gives 3 × 75.0 = 225.0.
        compose.awaitOnDevice { lineItems().any { it["name"] == "Labor hour" && (it["totalPrice"] as Number).toDouble() == 225.0 } }
        // The id is unchanged, so the edit updated the stored row instead of adding a second one.
        assertEquals(added["id"], lineItems().single { it["name"] == "Labor hour" }["id"])

        tap(hasText("Labor hour") and hasClickAction())
        tap(R.string.delete)
        // Limiting the match to a dialog's descendants picks the confirmation's Yes, not any other
        // node with that text.
        tap(hasText(text(R.string.yes)) and hasAnyAncestor(isDialog()))
        compose.awaitOnDevice { lineItems().none { it["name"] == "Labor hour" } }
    }

    @Test
    fun blankFieldsANonPositiveQuantityAndABadEstimatedTimeAreRefused() {
        openTab(R.string.estimate)
        waitFor("Air filter 16x25x1")
        settle()
        tap(R.string.add_line_item)
        tap(R.string.save)
        // The required message is counted rather than awaited, because saving the empty sheet has
        // to flag exactly two fields at once.
        compose.awaitOnDevice { compose.onAllNodes(hasText(text(R.string.field_required))).fetchSemanticsNodes().size == 2 }
        waitFor(text(R.string.value_must_be_greater_than_0))
        // After this, item and description are filled but the quantity of 0 and the free-text time
        // are not valid, so only the time and quantity messages should remain.
        field(R.string.item).performTextInput("Gas valve")
        field(R.string.description).performTextInput("Replace the gas valve")
        field(R.string.quantity).performTextInput("0")
        field(R.string.estimated_time).performTextInput("90 minutes")
        tap(R.string.save)
        waitFor(text(R.string.estimated_time_invalid))
        waitFor(text(R.string.value_must_be_greater_than_0))
        compose.onNodeWithText(text(R.string.field_required)).assertDoesNotExist()
        // Only the seeded 501 and 502 remain: nothing was stored by either refused save.
        assertEquals(2, lineItems().size)
    }

    @Test
    fun anEstimatePhotoOpensInAPreviewAndIsDeletedOnTheBackend() {
        // The photo is added to the stub before login, so the app learns of it from the backend;
        // its id is kept to check the deletion.
        val id = stub.add("datastores", mapOf("workRequestId" to 401, "clientId" to 1, "resellerId" to 1,
            "description" to "Meter", "dataName" to "meter.png", "purpose" to "WorkRequest", "length" to 73,
            "mediaType" to "image/png", "imageWidth" to 4, "imageHeight" to 4, "dataB64" to PNG))
        openTab(R.string.estimate)
        // A sync that runs while the photo is marked deleted may store the server's copy over the mark.
        settle()
        // The photo opens once its file is downloaded.
        tap(hasContentDescription("meter.png") and isEnabled())
        tap(hasText(text(R.string.delete)) and hasClickAction())
        // Waits on the backend first, then on the screen, so the test proves both that the row was
        // deleted and that the thumbnail is gone.
        compose.awaitOnDevice { files().none { (it["id"] as Number).toLong() == id } }
        compose.awaitOnDevice { !shown(hasContentDescription("meter.png")) }
    }

    @Test
    fun aPictureTakenOnThePhotosTabIsStoredUploadedPreviewedAndDeleted() {
        openTab(R.string.photos)
        compose.awaitOnDevice { shown(hasContentDescription("furnace-nameplate.png")) }
        // An entity sync that runs while the picture is uploaded may send it too (see the README).
        settle()
        // takePicture then answers the camera request that this tap starts.
        tap(R.string.add_new_photo)
        takePicture()
        // Two files means the seeded photo 951 plus the new picture.
        compose.awaitOnDevice { files().size == 2 }
        val photo = files().single { (it["id"] as Number).toLong() != 951L }
        // The mediaType is image/jpeg because takePicture writes a JPEG.
        assertEquals(listOf("WorkRequest", "image/jpeg"), listOf(photo["purpose"], photo["mediaType"]))
        // The upload then sends the job's work request again.
        val modified = { OffsetDateTime.parse(stub.find("workrequests", "id", 401).single()["dateModified"] as String) }
        // Passes once the work request's dateModified is no earlier than the photo's dateCreated,
        // meaning the work request was sent after the photo was stored.
        compose.awaitOnDevice { !modified().isBefore(OffsetDateTime.parse(photo["dateCreated"] as String)) }
        // The thumbnail is found by the uploaded row's dataName, then tapped to open the preview,
        // where Delete is pressed.
        tap(hasContentDescription(photo["dataName"] as String))
        tap(hasText(text(R.string.delete)) and hasClickAction())
        compose.awaitOnDevice { files().size == 1 }
    }

    @Test
    fun aServerPhotoWithNoLocalRowIsStoredWhenTheTabFetchesMissingFiles() {
        openTab(R.string.photos)
        compose.awaitOnDevice { shown(hasContentDescription("furnace-nameplate.png")) }
        settle()
        // Added after settle, so the earlier syncs are over and the thumbnail awaited below has to
        // come from the tab's fetch of missing files.
        stub.add("datastores", mapOf("workRequestId" to 401, "clientId" to 1, "resellerId" to 1,
            "description" to "Meter", "dataName" to "meter.png", "purpose" to "WorkRequest", "length" to 73,
            "mediaType" to "image/png", "imageWidth" to 4, "imageHeight" to 4, "dataB64" to PNG))
        // A photo listed without its file makes the tab fetch the job's photos from the server.
        val datastores = appDatabase.datastoreItemDao()
        // The DAO calls run on the IO dispatcher, and runBlocking holds the test until the insert
        // returns.
        runBlocking(Dispatchers.IO) {
            // A copy of photo 951's local row under another name, with directory null and id and
            // serverId set to 0. It stands for a listed photo whose file the device lacks. The !!
            // fails the test if 951 was never stored locally.
            datastores.insert(datastores.getByServerId(951)!!.copy(dataName = "gauge.png", directory = null).apply { id = 0; serverId = 0 })
        }
        compose.awaitOnDevice { shown(hasContentDescription("meter.png")) }
    }

    @Test
    fun anEmptySignatureIsRefusedAndADrawnOneIsUploadedAndShownInTheEstimate() {
        openTab(R.string.estimate)
        tap(R.string.add_signature)
        waitFor(text(R.string.collect_signature))
        // Confirming before anything is drawn must show the required-signature message instead of
        // uploading.
        tap(R.string.confirm)
        waitFor(text(R.string.signature_is_required))
        // Draws one stroke across the root, from 40 px left of its center to 40 px right and 60 px
        // below it.
        compose.onRoot().performTouchInput { swipe(center - Offset(40f, 0f), center + Offset(40f, 60f)) }
        tap(R.string.confirm)
        compose.awaitOnDevice { files().any { it["purpose"] == "Signature" } }
        // The first copy: the datastore upload and a concurrent entity sync may both send the new row (see the README).
        val signature = files().first { it["purpose"] == "Signature" }
        compose.awaitOnDevice { shown(hasContentDescription(signature["dataName"] as String)) }
    }

    /** The camera app: writes a picture where the app asked for it and reports success. */
    private fun takePicture() {
        // Uses Robolectric's activity shadow to intercept the camera intent and hand back a result
        // without any camera app.
        val activity = shadowOf(compose.activity)
        // Polled because the intent is started only after the tap's click is handled.
        compose.awaitOnDevice { activity.peekNextStartedActivityForResult() != null }
        val request = activity.nextStartedActivityForResult
        // The URI the app passed in EXTRA_OUTPUT; the !! fails the test if the request has none.
        val target = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        compose.activity.contentResolver.openOutputStream(target)!!.use {
            // A 64 × 48 bitmap compressed at JPEG quality 90 and written through the app's content
            // resolver to that URI.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // Null data, because the picture is already at the output URI.
        activity.receiveResult(request.intent, Activity.RESULT_OK, null)
    }

    companion object {
        /**
         * Base64 content passed as dataB64 for the meter.png rows that two tests add to the stub.
         */
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGOQqzgBRwzEcQAuchXhm9p23gAAAABJRU5ErkJggg=="
    }
}
