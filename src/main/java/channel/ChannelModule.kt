/*
 * Tells Koin how to build the channel, channel-management, king-kong and ranking view models and
 * their helpers; each get() is filled from a matching definition in the started modules.
 */
package channel

import app.account.ChannelUpdater
import com.syletro.android.accupass.page.channel.ChannelPageData
import com.syletro.android.accupass.page.channel.ChannelVM
import com.syletro.android.accupass.page.channel.FeatureVM
import com.syletro.channelmanage.ChannelSelectVM
import com.syletro.channelmanage.ChannelSortVM
import com.syletro.kingkong.KingKongVM
import com.syletro.kingkong.ranking.RankVM
import data.EventDataSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions that App starts; filled as the classes they create come into the build. */
object ChannelModule {
    @JvmField
    val module: Module = module {
        // A factory makes a new instance per request; the viewModel entries are kept per owner
        // instead.
        factory { ChannelUpdater(get(), get(), get()) }
        viewModel { FeatureVM(get(), get()) }
        viewModel { ChannelSelectVM(get(), get(), get(), get()) }
        viewModel { ChannelSortVM(get(), get(), get()) }
        // Every injection gets a fresh ChannelPageData with an empty items list.
        factory { ChannelPageData().apply { items = ArrayList() } }
        viewModel { ChannelVM(get(), get(), get()) }
        viewModel { KingKongVM(get(), get(), get(), get()) }
        factory { EventDataSource(get()) }
        viewModel { RankVM(get(), get(), get(), get(), get(), get(), get()) }
    }
}
