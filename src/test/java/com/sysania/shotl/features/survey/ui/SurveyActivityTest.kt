package com.sysania.shotl.features.survey.ui

import android.content.Intent
import android.webkit.WebView
import com.sysania.domain.entities.Ride
import com.sysania.shotl.R
import com.sysania.shotl.features.loading.ui.LoadingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SurveyActivityTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun loadsTheRideSurveyAndBackGoesToLoading() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SurveyActivity::class.java)
            .putExtra("SURVEY_TYPEFORM_CODE", "abc").putExtra("CURRENT_RIDE", Ride(id = "42"))
        val activity = Robolectric.buildActivity(SurveyActivity::class.java, intent).setup().get()
        assertEquals(
            "https://forms.example/to/abc?service=42&language=" + Locale.getDefault().language,
            shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        )
        activity.onBackPressed()
        assertEquals(LoadingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
