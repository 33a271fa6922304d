/*
 * Opens a full-screen dialog around a RichEditor so a trip description can be edited, then hands
 * the result to a ResultCallback. The object-level currentText is shared state. showEditor seeds
 * it with the starting text and loads that text into the editor, each editor change overwrites it
 * and updates a progress bar, and the complete button passes its latest value to the callback. The
 * exit button passes null instead. Each formatting button forwards to a single RichEditor command
 * on the editor in the same dialog.
 */
package com.soltelin.gaffl.trip.services

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.soltelin.gaffl.R
import com.soltelin.gaffl.tools.ResultCallback
import com.google.android.material.button.MaterialButton
import jp.wasabeef.richeditor.RichEditor

/**
 * Rich text editor for trip descriptions
 */
object TripDescriptionEditor {
    /**
     * Held on the object, so it outlives any one dialog; each showEditor call resets it to that
     * call's textData.
     */
    private var currentText = ""
    
    /**
     * Show the rich text editor dialog
     * 
     * @param context The context
     * @param textData The initial text data
     * @param apiCallback Callback to receive text data
     */
    fun showEditor(context: Context, textData: String, apiCallback: ResultCallback) {
        // Reset before the editor loads it, so completing without typing returns textData
        // unchanged.
        currentText = textData
        val dialog = Dialog(context, R.style.EditorDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.activity_rich_text)
        
        // Set dialog properties
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        
        // Make dialog full screen
        val lp = WindowManager.LayoutParams()
        // lp starts as a copy of the dialog window's current attributes, so only width and height
        // differ; the copy is applied after show() at the end of this method.
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        
        // Set up complete button
        dialog.findViewById<MaterialButton>(R.id.action_complete)
            .setOnClickListener { completeEditing(apiCallback, dialog, it) }
            
        // Set up editor
        val editor = dialog.findViewById<RichEditor>(R.id.editor)
        editor.setEditorHeight(200)
        editor.setEditorFontSize(14)
        editor.setEditorFontColor(ContextCompat.getColor(context, R.color.stays_main_text))
        editor.setEditorBackgroundColor(ContextCompat.getColor(context, R.color.card_background))
        editor.setBackgroundColor(ContextCompat.getColor(context, R.color.card_background))
        editor.setPadding(10, 10, 10, 10)
        editor.setPlaceholder("Write your trip description...")
        editor.setOnTextChangeListener { text -> onTextChanged(dialog, text) }
        // Loads the starting text; later change events keep currentText in step with what the
        // editor shows.
        editor.setHtml(currentText)
        
        // Set up formatting buttons
        dialog.findViewById<MaterialButton>(R.id.action_undo)
            .setOnClickListener { applyUndo(editor, it) }
        dialog.findViewById<MaterialButton>(R.id.action_redo)
            .setOnClickListener { applyRedo(editor, it) }
        
        dialog.findViewById<MaterialButton>(R.id.action_bold)
            .setOnClickListener { applyBold(editor, it) }
        dialog.findViewById<MaterialButton>(R.id.action_italic)
            .setOnClickListener { applyItalic(editor, it) }
        dialog.findViewById<MaterialButton>(R.id.action_strikethrough)
            .setOnClickListener { applyStrikethrough(editor, it) }
        dialog.findViewById<MaterialButton>(R.id.action_underline)
            .setOnClickListener { applyUnderline(editor, it) }
        
        dialog.findViewById<MaterialButton>(R.id.action_heading1)
            .setOnClickListener { applyHeading1(editor, it) }
        dialog.findViewById<MaterialButton>(R.id.action_heading2)
            .setOnClickListener { applyHeading2(editor, it) }
        dialog.findViewById<MaterialButton>(R.id.action_heading3)
            .setOnClickListener { applyHeading3(editor, it) }
        dialog.findViewById<MaterialButton>(R.id.action_heading4)
            .setOnClickListener { applyHeading4(editor, it) }
        dialog.findViewById<MaterialButton>(R.id.action_heading5)
            .setOnClickListener { applyHeading5(editor, it) }
        dialog.findViewById<MaterialButton>(R.id.action_heading6)
            .setOnClickListener { applyHeading6(editor, it) }
        
        dialog.findViewById<MaterialButton>(R.id.action_blockquote)
            .setOnClickListener { applyBlockquote(editor, it) }
        dialog.findViewById<MaterialButton>(R.id.action_insert_bullets)
            .setOnClickListener { applyBulletList(editor, it) }
        dialog.findViewById<MaterialButton>(R.id.action_insert_numbers)
            .setOnClickListener { applyNumberList(editor, it) }
        // Unlike the bullet and number buttons, which set a list style, this button inserts a
        // to-do item.
        dialog.findViewById<MaterialButton>(R.id.action_insert_checkbox)
            .setOnClickListener { applyCheckboxList(editor, it) }
        
        dialog.findViewById<MaterialButton>(R.id.action_exit)
            .setOnClickListener { exitEditor(apiCallback, dialog, it) }
        
        dialog.show()
        // Assigning the MATCH_PARENT copy back after show() is what makes the dialog fill the
        // screen; changing lp alone does not touch the window.
        dialog.window!!.attributes = lp
    }
    
    // Formatting applier methods
    
    private fun applyHeading1(editor: RichEditor, view: View) {
        // The heading appliers differ only in the level, 1 to 6, that they pass to setHeading.
        editor.setHeading(1)
    }
    
    private fun applyHeading2(editor: RichEditor, view: View) {
        editor.setHeading(2)
    }
    
    private fun applyHeading3(editor: RichEditor, view: View) {
        editor.setHeading(3)
    }
    
    private fun applyHeading4(editor: RichEditor, view: View) {
        editor.setHeading(4)
    }
    
    private fun applyHeading5(editor: RichEditor, view: View) {
        editor.setHeading(5)
    }
    
    private fun applyHeading6(editor: RichEditor, view: View) {
        editor.setHeading(6)
    }
    
    private fun applyUndo(editor: RichEditor, view: View) {
        editor.undo()
    }
    
    private fun applyRedo(editor: RichEditor, view: View) {
        editor.redo()
    }
    
    private fun applyBold(editor: RichEditor, view: View) {
        editor.setBold()
    }
    
    private fun applyItalic(editor: RichEditor, view: View) {
        editor.setItalic()
    }
    
    private fun applyStrikethrough(editor: RichEditor, view: View) {
        editor.setStrikeThrough()
    }
    
    private fun applyUnderline(editor: RichEditor, view: View) {
        editor.setUnderline()
    }
    
    private fun applyBlockquote(editor: RichEditor, view: View) {
        editor.setBlockquote()
    }
    
    private fun applyBulletList(editor: RichEditor, view: View) {
        editor.setBullets()
    }
    
    private fun applyNumberList(editor: RichEditor, view: View) {
        editor.setNumbers()
    }
    
    private fun applyCheckboxList(editor: RichEditor, view: View) {
        editor.insertTodo()
    }
    
    // Core functionality
    
    private fun completeEditing(apiCallback: ResultCallback, dialog: Dialog, view: View) {
        // Reports the last text seen by onTextChanged, or the starting text if nothing changed,
        // then closes the dialog.
        apiCallback.onResult(currentText)
        dialog.dismiss()
    }
    
    private fun exitEditor(apiCallback: ResultCallback, dialog: Dialog, view: View) {
        // null lets the caller tell leaving without a result apart from completing with an empty
        // description, which returns an empty string.
        apiCallback.onResult(null)
        dialog.dismiss()
    }
    
    private fun onTextChanged(dialog: Dialog, text: String) {
        // Stores each change so completeEditing can return it.
        currentText = text
        // Update progress bar (rough estimate)
        val progress = text.length / 5
        dialog.findViewById<ProgressBar>(R.id.description_progress).progress = progress
    }
}
