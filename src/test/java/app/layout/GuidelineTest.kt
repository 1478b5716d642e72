package app.layout

import androidx.constraintlayout.core.LinearSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GuidelineTest {
    private val system = LinearSystem()
    private val parent = WidgetContainer().apply { setWidth(400); setHeight(800) }

    /**
     * Adds the parent before the guide, minimises, then reads the guide's solved position back
     * into it.
     */
    private fun solve(guide: Guideline): Guideline {
        guide.parent = parent
        parent.addToSolver(system, false)
        guide.addToSolver(system, false)
        system.minimize()
        guide.updateFromSolver(system, false)
        return guide
    }

    @Test
    fun verticalGuideAtQuarterSpansParentHeight() {
        // A vertical guide at 25% of width 400 sits at x = 100. It spans the parent's full 800
        // height with zero width.
        val guide = solve(Guideline().apply { setOrientation(1); guidePercent = 0.25f })
        assertEquals(100, guide.x)
        assertEquals(800, guide.height)
        assertEquals(0, guide.width)
    }

    @Test
    fun beginEndAndPinnedValue() {
        assertEquals(20, solve(Guideline().apply { guideBegin = 20 }).y)
        system.reset()
        // guideEnd counts up from the bottom: 800 - 20 = 780.
        assertEquals(780, solve(Guideline().apply { guideEnd = 20 }).y)
        system.reset()
        // The anchor margin resolves the guide before any solve, and its 50 wins over guideBegin
        // 20.
        val pinned = Guideline().apply { guideBegin = 20; setAnchorMargin(50) }
        assertTrue(pinned.isResolvedVertically)
        assertEquals(50, solve(pinned).y)
        assertFalse(pinned.dirty)
    }

    @Test
    fun groupResetsChildren() {
        val guide = solve(Guideline().apply { guideBegin = 20 })
        parent.children.add(guide)
        parent.resetSolverVariables(system.cache)
        assertEquals(0, system.getObjectVariableValue(guide.anchor))
        parent.reset()
        assertTrue(parent.children.isEmpty())
    }
}
