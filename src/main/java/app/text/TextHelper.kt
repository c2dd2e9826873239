/*
 * Top-level string helpers that either concatenate values or append them to a caller's
 * StringBuilder, plus a linear float mapping, an error logger and two functions that null-check an
 * argument before returning a new Ref holder. Functions taking a builder change it in place, and
 * those returning String return the builder's whole contents, not only what they appended. The
 * functions share no state.
 */
@file:JvmName("TextHelper")

package app.text

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mm.opensdk.utils.Log
import com.umeng.commonsdk.debug.UMLogUtils
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

/**
 * Shifts by from, scales by ratio, then adds offset; for example value 5, from 2, ratio 3, offset
 * 1 gives (5 - 2) * 3 + 1 = 10.
 */
fun mapValue(value: Float, from: Float, ratio: Float, offset: Float): Float {
    return (value - from) * ratio + offset
}

fun appendRecyclerView(view: RecyclerView, builder: StringBuilder): String {
    // Text from earlier appends stays in front, and a missing adapter or layout manager is written
    // as "null" through string concatenation.
    return builder.append(" " + view + ", adapter:" + view.adapter + ", layout:" + view.layoutManager + ", context:" + view.context).toString()
}

fun concatInt(text: String, number: Int): String {
    return text + number
}

fun concatLong(text: String, number: Long): String {
    return text + number
}

fun concatUri(text: String, uri: Uri): String {
    return text + uri
}

fun concatFragment(text: String, fragment: Fragment, suffix: String): String {
    return text + fragment + suffix
}

/**
 * A null value is written as "null" rather than throwing, since Kotlin's String plus operator
 * accepts nullable operands.
 */
fun concatObject(text: String, value: Any?): String {
    return text + value
}

fun concatThree(first: CharSequence, second: String, third: String): String {
    return first.toString() + second + third
}

fun appendUrl(text: String, builder: StringBuilder): String {
    return builder.append(UMLogUtils.makeUrl(text)).toString()
}

/**
 * The returned text includes whatever the builder held before, and the builder keeps the appended
 * parts afterwards.
 */
fun appendIntText(builder: StringBuilder, number: Int, text: String): String {
    return builder.append(number).append(text).toString()
}

fun appendTwo(builder: StringBuilder, first: String, second: String): String {
    return builder.append(first).append(second).toString()
}

fun appendPositionDescription(parser: XmlPullParser, builder: StringBuilder, text: String): String {
    return builder.append(parser.positionDescription).append(text).toString()
}

fun startBuilder(text: String): StringBuilder {
    return StringBuilder().append(text)
}

fun buildString(text: String, number: Int, suffix: String): StringBuilder {
    return StringBuilder().append(text).append(number).append(suffix)
}

fun buildPair(first: String, second: String): StringBuilder {
    return StringBuilder().append(first).append(second)
}

fun newIntRef(value: Any): Ref.IntRef {
    // Throws NullPointerException for null; the returned holder is newly created, and its element
    // starts at 0, not at value.
    java.util.Objects.requireNonNull(value)
    return Ref.IntRef()
}

fun logError(e: Exception, builder: StringBuilder, tag: String) {
    // A null exception message is appended as the text "null", and the builder keeps that text
    // after the call.
    Log.e(tag, builder.append(e.message).toString())
}

/**
 * Returns nothing, so the caller reads the result from the builder it passed in.
 */
fun appendWithChar(builder: StringBuilder, first: String, separator: Char, second: String) {
    builder.append(first)
    builder.append(separator)
    builder.append(second)
}

fun appendFour(builder: StringBuilder, first: String, second: String, third: String, fourth: String) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}

fun concatIntPair(text: String, number: Int, suffix: String): String {
    return text + number + suffix
}

fun concatStrings(first: String, second: String?): String {
    return first + second
}

/**
 * Throws NullPointerException for null; the new holder's element starts as null.
 */
fun newObjectRef(value: Any): Ref.ObjectRef<Any?> {
    java.util.Objects.requireNonNull(value)
    return Ref.ObjectRef<Any?>()
}
