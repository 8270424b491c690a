/*
 * Dispatches on type to one of fifteen numbered callbacks or a fallback. Each branch casts the
 * receiver, and the argument where it is used, to the types it needs, so a mismatched pair throws
 * ClassCastException. The branches cover the career screen, the keyword search list, map markers
 * and disposal, dialogs, event navigation and serial descriptor building. Each returns either Unit
 * or a value.
 */
package com.syletro.profile.career

import android.content.Intent
import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import cluster.MapState
import com.syletro.common.dialog.OneActionDialog
import com.syletro.event.EventActivity
import com.syletro.event.guestcard.GuestFragment
import com.syletro.eventmap.EventMapActivity
import com.syletro.eventmap.maps.MapVMRefreshAction
import com.syletro.profile.titlesearch.TagActionInvoker
import com.google.maps.android.compose.MapApplier
import com.search.search.adapter.SearchRecordAdapter
import com.search.search.databinding.FragmentKeyWordBinding
import descriptor.BuiltSerialDescriptor
import descriptor.Descriptor
import descriptor.DescriptorKind
import descriptor.JsonMapBuilder
import descriptor.StructureKindType
import kotlinx.coroutines.flow.update
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import map.Marker
import mapnode.MapMarkerNode
import page.params.EventPageParams
import serialization.PolymorphicSerializer
import serializers.GeneratedSerialDescriptor
import serializers.StringTypeSerializer
import serializers.TripleTypeSerializer
import state.StatusHolder
import store.ErrorTrackingStore
import app.ui.util.ViewHelper

// Callback shared by several screens; [type] selects which one runs against [receiver].
class CareerLambda(val receiver: Any?, val type: Int) : (Any?) -> Any? {

    /**
     * Besides Unit, branch 2 returns a MapMarkerNode or null, branch 3 returns the
     * DisposableEffectResult from onDispose, and branches 7, 12 and 13 return a String.
     */
    override fun invoke(o: Any?): Any? {
        val receiver = this.receiver
        return when (type) {
            0 -> {
                // Only the pair's first element is read, and it becomes the new life stage.
                val pair = o as Pair<*, *>
                val viewModel = (receiver as CareerFragment).viewModel
                val lifeStage = pair.first as String
                viewModel.uiStateFlow.update { it.copy(lifeStage = lifeStage) }
                Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val datas = o as List<String>
                val binding = receiver as FragmentKeyWordBinding
                // An empty list hides the title and any other list shows it. Either way, the list
                // is submitted as a new mutable copy.
                if (datas.isEmpty()) {
                    binding.titleText.visibility = View.GONE
                } else {
                    ViewHelper.setVisible(binding.titleText, true)
                }
                (binding.recyclerView.adapter as SearchRecordAdapter).submitList(datas.toMutableList())
                Unit
            }
            2 -> {
                // Finds the map node holding the clicked marker, compared by equality; the result
                // is null if none matches.
                val marker = o as Marker
                (receiver as MapApplier).decorations
                    .firstOrNull { it is MapMarkerNode && it.marker == marker } as MapMarkerNode?
            }
            3 -> {
                val scope = o as DisposableEffectScope
                val mapState = receiver as MapState
                // Clearing the map state waits until the effect leaves composition.
                scope.onDispose { mapState.clear() }
            }
            4 -> {
                val dialog = receiver as OneActionDialog
                // The action callback, when set, runs before the dialog is dismissed.
                dialog.onActionClick?.invoke(dialog)
                dialog.dismiss()
                Unit
            }
            5 -> {
                (receiver as ErrorTrackingStore).hasIoError = true
                Unit
            }
            6 -> {
                // Looks the dialog up by its GuestsDialog tag. If it is absent or not a
                // DialogFragment, nothing happens.
                val fragment = (receiver as GuestFragment).requireActivity().supportFragmentManager
                    .findFragmentByTag("GuestsDialog")
                (fragment as? DialogFragment)?.dismiss()
                Unit
            }
            7 -> TypeReference.asString(receiver as TypeReference, o as KTypeProjection)
            8 -> {
                val eventId = o as String
                // Logs a click from the map for this event, then opens EventActivity. The params
                // carry the event id, the source Map and the map's target, which is null when the
                // activity has no params.
                val bundle = bundleOf("Where" to "map", "Event" to eventId, "Element" to "view_button")
                val activity = receiver as EventMapActivity
                activity.tracker.logEvent("click", bundle)
                val intent = Intent(activity, EventActivity::class.java)
                val target = activity.params?.to
                intent.putExtra("PARAMS", EventPageParams(50, eventId, null, "Map", target, null, null))
                activity.startActivity(intent)
                Unit
            }
            9 -> {
                (receiver as TagActionInvoker).invoke()
                Unit
            }
            10 -> {
                // Builds the polymorphic descriptor as two elements: a string type, then a
                // contextual value descriptor named after the base class.
                val builder = o as JsonMapBuilder
                JsonMapBuilder.addElement(builder, "type", StringTypeSerializer.DESCRIPTOR)
                val serializer = receiver as PolymorphicSerializer
                // For example, a base class with simpleName Foo gives
                // kotlinx.serialization.Polymorphic<Foo>.
                val serialName = "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">"
                val kind = DescriptorKind.CONTEXTUAL
                val typeParameters = arrayOf<Descriptor>()
                if (serialName.isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                if (kind == StructureKindType.CLASS) {
                    throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                }
                // The value descriptor's element count comes from this fresh builder's names.
                val elementsBuilder = JsonMapBuilder(serialName)
                val valueDescriptor = BuiltSerialDescriptor(
                    serialName,
                    kind,
                    elementsBuilder.elementNames.size,
                    typeParameters.toList(),
                    elementsBuilder
                )
                JsonMapBuilder.addElement(builder, "value", valueDescriptor)
                // The serializer's annotations go on the outer builder, not on the value
                // descriptor.
                builder.annotations = serializer.annotations
                Unit
            }
            11 -> {
                (receiver as MapVMRefreshAction).invoke()
                Unit
            }
            12 -> {
                // Formats one element as its name and serial name. For example, element id with
                // serial name kotlin.Int gives id: kotlin.Int.
                val index = o as Int
                val descriptor = receiver as BuiltSerialDescriptor
                descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].serialName
            }
            13 -> {
                val index = o as Int
                // Uses the same format for a generated descriptor, but reads names and
                // getElementDescriptor instead.
                val descriptor = receiver as GeneratedSerialDescriptor
                descriptor.names[index] + ": " + descriptor.getElementDescriptor(index).serialName
            }
            14 -> {
                val builder = o as JsonMapBuilder
                val tripleSerializer = receiver as TripleTypeSerializer
                // Elements are added in Triple order, each using its component serializer's
                // descriptor.
                JsonMapBuilder.addElement(builder, "first", tripleSerializer.firstSerializer.descriptor)
                JsonMapBuilder.addElement(builder, "second", tripleSerializer.secondSerializer.descriptor)
                JsonMapBuilder.addElement(builder, "third", tripleSerializer.thirdSerializer.descriptor)
                Unit
            }
            else -> {
                // Only false sets status to 10. True leaves it unchanged, and a non-Boolean
                // argument throws.
                if (!(o as Boolean)) {
                    (receiver as StatusHolder).status = 10
                }
                Unit
            }
        }
    }
}
