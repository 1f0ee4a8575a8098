/*
 * Checks that the survey screen builds its form URL from the typeform code, the ride id and the
 * device language, and that going back opens the loading screen.
 */
package com.sysania.shotl.features.survey.ui

import com.sysania.domain.entities.Ride
import com.sysania.shotl.AppTest
import com.sysania.shotl.features.loading.ui.LoadingActivity
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class SurveyActivityTest : AppTest() {

    @Test
    fun loadsTheRideSurveyAndBackGoesToLoading() {
        val activity = start<SurveyActivity> {
            putExtra("SURVEY_TYPEFORM_CODE", "abc").putExtra("CURRENT_RIDE", Ride(id = "42"))
        }
        assertEquals("https://forms.example/to/abc?service=42&language=" + Locale.getDefault().language, activity.loadedUrl())
        activity.onBackPressed()
        activity.opened<LoadingActivity>()
    }
}
