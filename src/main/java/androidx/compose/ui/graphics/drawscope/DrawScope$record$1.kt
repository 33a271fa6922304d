package androidx.compose.ui.graphics.drawscope

/**
 * Block to be recorded. It applies the density, layout direction, canvas, size and
 * graphics layer of the recording scope to [outerScope] while [block] runs, and puts
 * the previous values back afterwards.
 */
internal class `DrawScope$record$1`(
    private val block: DrawScope.() -> Unit,
    private val outerScope: DrawScope
) : Function1<DrawScope, Unit> {

    /**
     * Invoke the inner lambda
     */
    override operator fun invoke(subScope: DrawScope): Unit = with(outerScope) {
        // These are saved so the finally block can put the outer context back even when block
        // throws.
        val prevDensity = drawContext.density
        val prevLayoutDirection = drawContext.layoutDirection
        val prevCanvas = drawContext.canvas
        val prevSize = drawContext.size
        val prevGraphicsLayer = drawContext.graphicsLayer

        drawContext.apply {
            density = subScope.drawContext.density
            layoutDirection = subScope.drawContext.layoutDirection
            canvas = subScope.drawContext.canvas
            size = subScope.drawContext.size
            graphicsLayer = subScope.drawContext.graphicsLayer
        }

        // The save and restore pair keeps clip and transform changes made by block from leaking
        // out of the recording.
        drawContext.canvas.save()
        try {
            block(outerScope)
        } finally {
            // This runs before the fields are swapped back, so it restores the recording canvas
            // that save() was called on, not prevCanvas.
            drawContext.canvas.restore()
            drawContext.apply {
                density = prevDensity
                layoutDirection = prevLayoutDirection
                canvas = prevCanvas
                size = prevSize
                graphicsLayer = prevGraphicsLayer
            }
        }
    }
}
