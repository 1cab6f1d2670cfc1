/*
 * Bundles many unrelated one-argument callbacks into one class: the integer kind, fixed at
 * construction, selects the branch of invoke that runs and how target and the argument are cast.
 * The branches append to lists, notify listeners, fill descriptor builders, finish futures and
 * file stores, build a SQL lookup and push values into views. Some branches return Unit and others
 * return a Boolean, String or query result, so the caller must know which kind it created.
 */
package app.stream

import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import binding.Binder
import builders.buildDescriptor
import database.DatabaseHandle
import descriptors.BuiltDescriptor
import descriptors.ContextKind
import descriptors.DescriptorBuilder
import elements.JsonNode
import helpers.releaseFocus
import images.LoadableDrawable
import jobs.CompletionHandle
import json.TreeEncoder
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import logging.CompositeLogId
import model.ContainerOrientation
import observers.VariableChangeNotifier
import observers.VariableChangeRelay
import polymorphic.OpenTypeSerializer
import ranges.ValueRange
import registry.VariableObserverRegistry
import scheduling.TokenScheduler
import serializers.GeneratedDescriptor
import serializers.TextSerializer
import serializers.TripleTypeSerializer
import storage.FileDataStore
import storage.FinalState
import tags.LogTag
import tasks.PendingContinuation
import text.AdaptiveTextView
import text.EllipsizingTextView
import values.RangedValue
import variables.Variable
import views.ClippingView
import views.GridContainerView
import views.InputView
import views.LinearContainerView
import views.PathAwareView
import views.WrapContainerView
import java.util.concurrent.CancellationException

/**
 * One-argument function whose behaviour is selected by [kind] and which acts on [target].
 */
class ActionCallback(
    val target: Any?,
    val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The binder is not stored; only target and kind are kept.
     */
    constructor(target: AdaptiveTextView, binder: Binder, kind: Int) : this(target, kind)

    /**
     * Always yields kind 23, which needs target to be a ViewGroup that is also a ClippingView.
     */
    constructor(binder: Binder, target: ViewGroup) : this(target, 23)

    /**
     * Each branch casts target and p1 to the types it expects, so a mismatched pair throws
     * ClassCastException; any kind not listed falls to the TextView branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val line = p1 as String
            val lines = target as ArrayList<String>
            lines.add(line)
            Unit
        }

        1 -> {
            val previous = p1 as MutableList<Any?>
            previous.add(target)
            Unit
        }

        2 -> {
            val lifecycle = p1 as Variable
            val holder = target as VariableObserverRegistry
            // Each key registered for the variable's name is dropped from subscribedKeys, then
            // every observer under it is called; a copy of the keys is walked, and a name with no
            // keys does nothing.
            holder.keysByVariable[lifecycle.getName()]
                ?.toList()
                ?.forEach { previousTag ->
                    holder.subscribedKeys.remove(previousTag)
                    holder.observersByKey[previousTag]?.forEach { it() }
                }

            Unit
        }

        3 -> {
            val item = p1 as RangedValue
            val provider = target as ValueRange
            val value = item.value
            // True when the value lies outside the provider's range.
            val key = !provider.contains(value)
            key
        }

        4 -> {
            val value = Unit
            val continuation = target as PendingContinuation<Unit>
            // Resumes the waiting continuation with Unit and returns that same Unit.
            continuation.resumeWith(Result.success(value))
            value
        }

        5 -> {
            val message = p1 as String
            val receiver = target as VariableChangeNotifier
            val callbacks = receiver.listeners
            // Hands the same string to each listener in the order listeners iterates.
            callbacks.forEach { callback ->
                callback(message)
            }

            Unit
        }

        6 -> {
            val message = p1 as String
            val receiver = target as VariableChangeRelay
            val callbacks = receiver.listeners
            callbacks.forEach { callback ->
                callback(message)
            }

            Unit
        }

        7 -> {
            val element = target as CompletionHandle
            element.release()
            Unit
        }

        8 -> {
            val value = p1 as DescriptorBuilder
            value.annotations = emptyList()
            Unit
        }

        9 -> {
            val value = p1 as DescriptorBuilder
            value.element("type", TextSerializer.descriptor)
            val valueDescriptor = buildDescriptor(
                "kotlinx.serialization.Polymorphic<" + (target as OpenTypeSerializer).baseClass.simpleName + ">",
                ContextKind.CONTEXTUAL,
            )
            value.element("value", valueDescriptor)
            value.annotations = emptyList()
            Unit
        }

        10 -> {
            val value = p1 as Throwable?
            val request = target as FileDataStore
            // A null throwable leaves the state untouched; a failure is recorded as a FinalState
            // first.
            if (value != null) {
                request.state.updateState(null, FinalState(value))
            }
            // The path is removed in both cases, always under the shared lock.
            synchronized(FileDataStore.activeFilesLock) {
                FileDataStore.activeFiles.remove(request.getFile().absolutePath)
            }
            Unit
        }

        11 -> {
            val value = p1 as Throwable?
            val future = target as androidx.work.JobListenableFuture
            // Null demands an already finished future, else require throws
            // IllegalArgumentException; cancellation cancels it with interruption, and other
            // failures are unwrapped to their cause when one exists.
            if (value == null) {
                require(future.underlying.isDone)
            } else if (value is CancellationException) {
                future.underlying.cancel(true)
            } else {
                future.underlying.setException(value.cause ?: value)
            }
            Unit
        }

        12 -> {
            val value = target as Set<String>
            // Each id has its single quotes doubled and is quoted, so {a, b'c} gives IN ('a',
            // 'b''c') and an empty set gives IN (''); the query runs without bind arguments and
            // its cursor is returned.
            val selection = "\n" +
                    "    SELECT raw_json_id, raw_json_data\n" +
                    "    FROM raw_json\n" +
                    "    WHERE raw_json_id IN\n" +
                    " " +
                    value.joinToString(
                        prefix = "('",
                        postfix = "')",
                        separator = "', '",
                    ) { it.replace("'", "''") }
            (p1 as DatabaseHandle).db.rawQuery(selection, arrayOf())
        }

        13 -> {
            val value = p1 as Int
            val descriptor = target as BuiltDescriptor
            // For element name id with serial name kotlin.Int this yields id: kotlin.Int; an index
            // outside the lists throws.
            descriptor.elementNames[value] + ": " + descriptor.elementDescriptors[value].serialName
        }

        14 -> {
            val value = p1 as DescriptorBuilder
            value.annotations = emptyList()
            Unit
        }

        15 -> {
            val value = p1 as Int
            val descriptor = target as GeneratedDescriptor
            descriptor.elementNames[value] + ": " + descriptor.getElementDescriptor(value).serialName
        }

        16 -> {
            val value = p1 as DescriptorBuilder
            val serializer = target as TripleTypeSerializer
            // Adds the three elements in fixed order, each with its own serializer's descriptor.
            value.element("first", serializer.firstSerializer.descriptor)
            value.element("second", serializer.secondSerializer.descriptor)
            value.element("third", serializer.thirdSerializer.descriptor)
            Unit
        }

        17 -> {
            val value = p1 as JsonNode
            val encoder = target as TreeEncoder
            // Stores the node under the last tag in tagStack.
            encoder.putNode(value, encoder.tagStack.last())
            Unit
        }

        18 -> {
            val value = p1 as JsonNode
            (target as Ref.ObjectRef<Any?>).element = value
            Unit
        }

        19 -> {
            val value = p1 as CompositeLogId
            val tag = (target as LogTag).id
            value.id == tag
        }

        20 -> {
            val value = p1 as Map<Any, Long>
            ((target as TokenScheduler).handler as Handler).removeCallbacksAndMessages(value)
            Unit
        }

        21 -> {
            val value = p1 as View
            // Views that are not PathAwareView return true; path-aware views return false and,
            // when their path is non-null, are stored in the map under it, replacing any earlier
            // view with that path.
            if (value !is PathAwareView) {
                true
            } else {
                value.path?.let { parts ->
                    (target as LinkedHashMap<Any, View>)[parts] = value
                }
                false
            }
        }

        22 -> {
            val value = p1 as Bitmap
            val decodeResult = target as LoadableDrawable
            // The bitmap, cleared source and loaded flag are all set before invalidateSelf, so the
            // redraw sees the finished state.
            decodeResult.bitmap = value
            decodeResult.pendingSource = null
            decodeResult.isLoaded = true
            decodeResult.invalidateSelf()
            Unit
        }

        23 -> {
            val needsClipping = p1 as Boolean
            val currentTarget = target as ViewGroup
            (currentTarget as ClippingView).setNeedClipping(needsClipping)
            val parent = currentTarget.parent
            // Only turns the parent's child clipping off; passing true never turns it back on.
            if (!needsClipping) {
                if (parent is ViewGroup) {
                    parent.setClipChildren(false)
                }
            }
            Unit
        }

        24 -> {
            val direction = p1 as ContainerOrientation
            (target as LinearContainerView).orientation = when (direction) {
                // HORIZONTAL maps to 0 and any other orientation to 1.
                ContainerOrientation.HORIZONTAL -> 0
                else -> 1
            }
            Unit
        }

        25 -> {
            val direction = p1 as ContainerOrientation
            (target as WrapContainerView).setWrapDirection(
                when (direction) {
                    ContainerOrientation.HORIZONTAL -> 0
                    else -> 1
                }
            )
            Unit
        }

        26 -> {
            val value = p1 as Number
            // Fractional numbers are truncated by toLong. The shift gives 0 or -1 only for values
            // inside the Int range: 3,000,000,000 shifts to 1 and becomes Int.MAX_VALUE, while -5
            // shifts to -1 and stays -5.
            val longValue = value.toLong()
            // Clamp to the Int range instead of truncating the high bits.
            val highBits = longValue shr 31
            (target as GridContainerView).columnCount = if (highBits != 0L && highBits != -1L) {
                if (longValue > 0L) Int.MAX_VALUE else Int.MIN_VALUE
            } else {
                longValue.toInt()
            }
            Unit
        }

        27 -> {
            val newEnabled = p1 as Boolean
            val request = target as InputView
            // Focus is released only if the view holds it, and before disabling; enabling never
            // requests focus.
            if (!newEnabled && request.isFocused) {
                releaseFocus(request)
            }
            request.`setEnabled$div_release`(newEnabled)
            Unit
        }

        28 -> {
            val value = p1 as CharSequence
            (target as EllipsizingTextView).setEllipsis(value)
            Unit
        }

        else -> {
            val text = p1 as CharSequence
            (target as TextView).setText(text, TextView.BufferType.NORMAL)
            Unit
        }
    }
}
