/*
 * Hosts a rich-text editor that loads the HTML passed in under "text_data", mirrors every edit
 * into `richText` and hands it back to the caller. The toolbar buttons each forward one formatting
 * or history command to the editor view. The same edits drive a progress bar scaled from the
 * character count. "Done" returns the latest text as "rich_text" with RESULT_OK, while "exit"
 * returns RESULT_CANCELED with no data.
 */
package com.soltelin.gaffl.trip

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.soltelin.gaffl.R
import com.soltelin.gaffl.databinding.ActivityRichTextBinding

class RichTextActivity : AppCompatActivity() {
    /**
     * Latest editor content; stays null only when no text was passed in and the user never typed.
     */
    private var richText: String? = null
    private lateinit var binding: ActivityRichTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRichTextBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val editorText = intent?.getStringExtra("text_data")
        // Seeding the field means pressing Done without editing still returns the original text
        // rather than null.
        editorText?.let { richText = it }


        binding.complete.setOnClickListener { onDoneClicked(it) }
        // Height and font size are plain numbers passed straight to the editor; the colours come
        // from resources so they follow the app theme.
        binding.editor.setEditorHeight(200)
        binding.editor.setEditorFontSize(14)
        binding.editor.setEditorFontColor(
            androidx.core.content.ContextCompat.getColor(
                this,
                R.color.stays_main_text
            )
        )
        binding.editor.setEditorBackgroundColor(
            androidx.core.content.ContextCompat.getColor(
                this,
                R.color.card_background
            )
        )
        // Set on the view itself as well as on the editor content, so the area around the editable
        // content shows the same card colour.
        binding.editor.setBackgroundColor(
            androidx.core.content.ContextCompat.getColor(
                this,
                R.color.card_background
            )
        )
        binding.editor.setPadding(10, 10, 10, 10)
        binding.editor.setPlaceholder("Write your trip description...")
        // Every change overwrites `richText`, so the value returned on Done is the text from the
        // most recent change.
        binding.editor.setOnTextChangeListener { text: String? -> onTextChanged(text) }

        // Existing text is loaded only after styling and the change listener are in place.
        editorText?.let {
            binding.editor.html = it
        }
        binding.exit.setOnClickListener {onCancelClicked(it) }

        binding.undo.setOnClickListener { onUndoClicked(it) }
        binding.underline.setOnClickListener { onUnderlineClicked(it) }
        binding.redo.setOnClickListener { onRedoClicked(it) }

        binding.bold.setOnClickListener { onBoldClicked(it) }
        binding.italic.setOnClickListener { onItalicClicked(it) }
        binding.strikethrough.setOnClickListener { onStrikethroughClicked(it) }
        binding.insertBullets.setOnClickListener { onBulletsClicked(it) }
        binding.insertNumbers.setOnClickListener { onNumbersClicked(it) }

        binding.heading1.setOnClickListener { onHeading1Clicked(it) }
        binding.heading2.setOnClickListener { onHeading2Clicked(it) }
        binding.heading3.setOnClickListener { onHeading3Clicked(it) }
        binding.heading4.setOnClickListener { onHeading4Clicked(it) }
        binding.heading5.setOnClickListener { onHeading5Clicked(it) }
        binding.heading6.setOnClickListener { onHeading6Clicked(it) }

        binding.blockquote.setOnClickListener { onBlockquoteClicked(it) }
        binding.insertCheckbox.setOnClickListener { onCheckboxClicked(it) }
    }

    /**
     * The result always carries the "rich_text" extra, even when its value is null.
     */
    private fun onDoneClicked(view: View) {
        val result = Intent().putExtra("rich_text", richText)
        setResult(RESULT_OK, result)
        finish()
    }


    private fun onTextChanged(text: String?) {
        richText = text
        val charactersWritten = text?.length ?: 0
        // Integer division maps five characters to one progress step, so 0–4 characters give 0 and
        // 250 characters give 50; the bar's maximum decides where it fills.
        val progressValue = charactersWritten / 5
        binding.descriptionProgress.progress = progressValue
    }

    /**
     * Each heading button passes its own level, 1 to 6, to the editor.
     */
    private fun onHeading1Clicked(view: View) {
        binding.editor.setHeading(1)
    }

    private fun onHeading2Clicked(view: View) {
        binding.editor.setHeading(2)
    }

    private fun onHeading3Clicked(view: View) {
        binding.editor.setHeading(3)
    }

    private fun onHeading4Clicked(view: View) {
        binding.editor.setHeading(4)
    }

    private fun onHeading5Clicked(view: View) {
        binding.editor.setHeading(5)
    }

    private fun onHeading6Clicked(view: View) {
        binding.editor.setHeading(6)
    }

    private fun onBoldClicked(view: View) {
        binding.editor.setBold()
    }

    /**
     * Inserts a checkbox item at the cursor.
     */
    private fun onCheckboxClicked(view: View) {
        binding.editor.insertTodo()
    }


    private fun onBlockquoteClicked(view: View) {
        binding.editor.setBlockquote()
    }


    private fun onStrikethroughClicked(view: View) {
        binding.editor.setStrikeThrough()
    }

    private fun onItalicClicked(view: View) {
        binding.editor.setItalic()
    }

    private fun onUnderlineClicked(view: View) {
        binding.editor.setUnderline()
    }

    private fun onBulletsClicked(view: View) {
        binding.editor.setBullets()
    }

    private fun onNumbersClicked(view: View) {
        binding.editor.setNumbers()
    }

    private fun onUndoClicked(view: View) {
        binding.editor.undo()
    }

    private fun onRedoClicked(view: View) {
        binding.editor.redo()
    }

    /**
     * Leaves the result intent empty, so the caller gets no text back.
     */
    private fun onCancelClicked(view: View) {

        setResult(RESULT_CANCELED)
        finish()
    }


}
