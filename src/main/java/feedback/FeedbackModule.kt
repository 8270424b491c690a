package feedback

import app.remote2.FeedbackUploader
import com.syletro.android.accupass.page.feedback.FeedbackVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions that App starts; filled as the classes they create come into the build. */
object FeedbackModule {
    @JvmField
    val module: Module = module {
        single { FeedbackUploader(get(), get(), get(), get()) }
        viewModel { FeedbackVM(get(), get()) }
    }
}
