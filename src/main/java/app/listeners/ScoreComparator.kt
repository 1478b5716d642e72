package app.listeners

import com.quatevio.cartasdocaos.model.Player

import java.util.Comparator

/**
 * Ordena jogadores pela pontuação, em ordem crescente.
 */
internal class ScoreComparator :
    Comparator<Player?> {
    override fun compare(o1: Player?, o2: Player?): Int {
        // Both players must be non-null; a null throws NullPointerException.
        return (o1!!.score).compareTo(o2!!.score)
    }
}
