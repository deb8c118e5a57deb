/*
 * Holds a partial word and the index of the letter it ends at.
 */
package syleria.evening.halloween.syleria;

public class Candidate {
	public String word;
	public int index;
	public Candidate(String word, int index) {
		this.word = word;
		this.index = index;
	}
}
