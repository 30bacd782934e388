/*
 * Tests the notes tab of visit 1001 against the stubbed backend: list order and contents, adding,
 * editing, read-only older notes, and notes the server adds. openNotes opens the visit and its
 * notes tab, then waits until the notes download work that the tab started has finished in
 * WorkManager. Uploads are confirmed by querying the backend stub's notes table. The @After step
 * deletes every note at service location 201 except seed notes 901 and 903, so added notes do not
 * carry over into later tests.
 */
package com.selberen.fsa.notes

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.selberen.fsa.R
import com.selberen.fsa.TestBackend
import com.selberen.fsa.awaitOnDevice
import com.selberen.fsa.host.DeviceRule
import com.selberen.fsa.logIn
import com.selberen.fsa.ui.MainActivity
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The notes of visit 1001 (work request 401 at service location 201). Seed notes: 901 on work request 401
 * (today), 903 on the service location only (two days ago), 902 at another service location.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h891dp")
class NotesTest {

    init {
        TestBackend.stub
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
    }

    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val device = DeviceRule(compose)

    /**
     * A getter, so every use reads TestBackend.stub afresh.
     */
    private val stub get() = TestBackend.stub

    private fun text(id: Int) = compose.activity.getString(id)

    /**
     * True when at least one node matches. Unlike onNode, fetchSemanticsNodes does not fail on
     * zero matches.
     */
    private fun shown(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /**
     * Substring matching lets a note's text count even when its node shows more, such as an author
     * or a date.
     */
    private fun waitFor(text: String) = compose.awaitOnDevice { shown(hasText(text, substring = true)) }

    /** Taps the button once it is enabled (adding is not while the notes sync runs). */
    private fun tap(id: Int) {
        // The button counts only while it is also enabled, so the click cannot land during the
        // sync that keeps it disabled.
        val button = hasText(text(id)) and hasClickAction() and isEnabled()
        compose.awaitOnDevice { shown(button) }
        compose.onNode(button).performClick()
    }

    private fun openNotes(): Unit = with(compose) {
        waitFor("1001")
        onNodeWithText("1001").performClick()
        waitFor(text(R.string.notes))
        // Records the ids of notes downloads that already exist, so the wait below can tell the
        // tab's new work apart from earlier ones.
        val earlier = notesDownloads().map { it.id }
        onNodeWithText(text(R.string.notes)).performScrollTo().performClick()
        // The tab's own notes sync has ended (its end resets the tab's state).
        compose.awaitOnDevice { notesDownloads().let { works -> works.any { it.id !in earlier } && works.all { it.state.isFinished } } }
    }

    /**
     * Blocks on the future for every WorkInfo with the notes-download tag, whatever its state.
     */
    private fun notesDownloads() = WorkManager.getInstance(compose.activity).getWorkInfosByTag("SYNC_TAG_NOTES_DOWNLOAD").get()

    /** The backend's notes of work request 401 with the value. */
    private fun serverNotes(value: String) = stub.find("notes", "workRequestId", 401).filter { it["noteValue"] == value }

    /** The backend's id of the one note with the value, once the notes sync has posted it. */
    private fun uploaded(value: String): Long {
        // single throws if two backend notes share the value, so a duplicated upload fails the
        // test.
        compose.awaitOnDevice { serverNotes(value).isNotEmpty() }
        return (serverNotes(value).single()["id"] as Number).toLong()
    }

    /** Removes the notes a test added at the service location, leaving the seed's. */
    @After
    fun removeAddedNotes() = stub.find("notes", "servLocId", 201).map { (it["id"] as Number).toLong() }
        .filter { it !in setOf(901L, 903L) }.forEach { stub.remove("notes", it) }

    @Test
    fun theJobsNotesByWorkRequestAndServiceLocationAreListedNewestFirstWithAuthorAndDate() {
        compose.logIn()
        openNotes()
        waitFor("Furnace is in the basement")
        // This text must not appear anywhere on the tab.
        compose.onNodeWithText("Customer wants a quote", substring = true).assertDoesNotExist()
        // boundsInRoot.top grows downward, so a smaller top value means the note is listed higher.
        val top = { value: String -> compose.onNodeWithText(value, substring = true).fetchSemanticsNode().boundsInRoot.top }
        assertTrue(top("Gate code 4521") < top("Furnace is in the basement"))
        // Two days ago at 09:15, formatted as a month abbreviation, the day, a zero-padded 12-hour
        // time and the AM/PM marker, e.g. "… 09:15 AM" in an English locale.
        val written = LocalDate.now().minusDays(2).atTime(LocalTime.of(9, 15))
        compose.onNodeWithText(DateTimeFormatter.ofPattern("MMM d, hh:mm a").format(written)).assertExists()
        // The author's name must appear on exactly two rows.
        assertEquals(2, compose.onAllNodes(hasText("Alex Rivera")).fetchSemanticsNodes().size)
    }

    @Test
    fun aBlankNoteIsRefusedAndANewNoteIsListedAndUploaded() {
        compose.logIn()
        openNotes()
        tap(R.string.add_new_note)
        // Adding with the field still empty must show the required-field message.
        tap(R.string.add)
        waitFor(text(R.string.field_required))
        // The add dialog must have exactly one text field, or onNode fails.
        compose.onNode(hasSetTextAction()).performTextInput("Replaced the igniter")
        tap(R.string.add)
        waitFor("Replaced the igniter")
        uploaded("Replaced the igniter")
        val row = serverNotes("Replaced the igniter").single()
        // The ids arrive from the stub as Number and are converted to Long, so Int and Long values
        // compare equal. The upload must be a JOB note created by user 7.
        assertEquals(listOf("JOB", 7L), listOf(row["noteType"], (row["createdBy"] as Number).toLong()))
    }

    /** The edit goes up as a change of the same note: the app stored the server's id of the note it added. */
    @Test
    fun theAuthorEditsTodaysNoteAndTheChangeIsUploadedToTheSameNote() {
        compose.logIn()
        openNotes()
        tap(R.string.add_new_note)
        compose.onNode(hasSetTextAction()).performTextInput("Pilot light weak")
        tap(R.string.add)
        // The backend id of the new note, to be compared after the edit.
        val id = uploaded("Pilot light weak")
        compose.onNodeWithText("Pilot light weak").performClick()
        waitFor(text(R.string.edit_note))
        // Replaces the whole text rather than appending to it.
        compose.onNode(hasSetTextAction()).performTextReplacement("Pilot light replaced")
        tap(R.string.save)
        waitFor("Pilot light replaced")
        compose.awaitOnDevice { serverNotes("Pilot light replaced").isNotEmpty() }
        assertEquals(id, (serverNotes("Pilot light replaced").single()["id"] as Number).toLong())
        // No row with the old text is left over on the backend.
        assertTrue(serverNotes("Pilot light weak").isEmpty())
    }

    @Test
    fun anOlderNoteOfTheServiceLocationCanOnlyBeViewed() {
        compose.logIn()
        openNotes()
        waitFor("Furnace is in the basement")
        // Note 903 is two days old and belongs to the service location, so tapping it opens the
        // view screen, not the edit screen.
        compose.onNodeWithText("Furnace is in the basement", substring = true).performClick()
        waitFor(text(R.string.view_note))
        // The text is shown in a disabled field, and there is no save button.
        compose.onNode(hasText("Furnace is in the basement", substring = true) and isNotEnabled()).assertExists()
        compose.onNodeWithText(text(R.string.save)).assertDoesNotExist()
    }

    @Test
    fun notesTheOfficeAddsForTheJobShowAfterTheNotesSync() {
        compose.logIn()
        // The notes are added on the server after login, so only the download that openNotes waits
        // for can bring them. One is tied to the work request and the other to the service
        // location.
        stub.add("notes", mapOf("noteType" to "JOB", "noteValue" to "Office: bring a ladder", "workRequestId" to 401))
        stub.add("notes", mapOf("noteType" to "JOB", "noteValue" to "Office: side gate sticks", "servLocId" to 201))
        openNotes()
        waitFor("Office: bring a ladder")
        waitFor("Office: side gate sticks")
    }
}
