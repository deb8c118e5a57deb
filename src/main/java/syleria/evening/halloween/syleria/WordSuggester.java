/*
 * Turns a sequence of letters into a word by building candidate strings that start with the first
 * letter and keep the letters in order. suggest seeds two-letter candidates, findCandidates
 * extends them recursively while some word in the given list still starts with them, and it picks
 * the suggestion. getCandidates returns the collected strings. The letters, the word list and the
 * results are instance state, so calls must not overlap.
 */
package syleria.evening.halloween.syleria;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class WordSuggester {
	private ArrayList words;
	public String[] dictionary;
	public String suggestion = "";
	char[] letters;
	String prefix;
	String suffix;
	int index;
	ArrayList candidates = new ArrayList();

	public WordSuggester(String[] dictionary) {
		this.dictionary = dictionary;
		// suggest returns the previous suggestion whenever it finds no seed, starting with this
		// first dictionary entry.
		suggestion = dictionary[0];
	}

	/**
	 * True if any word starts with the given letters and also ends with the last input letter.
	 */
	private boolean matchesWordStart(char[] letters) {
		int i = 0;
		int count = letters.length;
		String searchWord = "";
		while (i < count) {
			searchWord += letters[i];
			i += 1;
		}
		boolean found = false;
		for (String word : (ArrayList<String>) words) {
			if (word.startsWith(searchWord) && word.endsWith(suffix)) {
				found = true;
			} else {
				found = false;
			}

			if (found) {
				break;
			}
		}
		return found;
	}

	private boolean hasPrefix(char[] letters, boolean checkSuffix) {
		int i = 0;
		int count = letters.length;
		String searchWord = "";
		boolean found = false;
		while (i < count) {
			searchWord += letters[i];
			i += 1;
		}
		for (String word : (ArrayList<String>) words) {
			found = word.startsWith(searchWord);
			if (found) {
				break;
			}
		}
		return found;
	}

	/**
	 * A candidate that reached the last letter is complete and collected. Others are extended by
	 * each later letter that still leaves a prefix of some word, and recursion continues while new
	 * candidates appear. Example: letters h,e,l,l,o with the list [hello] go from he to hel, hell
	 * and hello, so "hello" is suggested.
	 */
	private void findCandidates(ArrayList candidates) {
		ArrayList newCandidates = new ArrayList();
		int lettersSize = letters.length;
		for (Candidate c : (ArrayList<Candidate>) candidates) {
			if (c.index + 1 == lettersSize) {
				this.candidates.add(c.word);
				continue;
			}
			int index = c.index + 1;
			while (index < lettersSize) {
				String candidate = c.word + letters[index];
				if (hasPrefix(candidate.toCharArray(), false)){
					newCandidates.add(new Candidate(c.word + letters[index], index));
				}
				index += 1;
			}
		}
		if (newCandidates.size() >= 1) {
			findCandidates(newCandidates);
		} else {
			// With complete candidates, the last one added wins.
			if (this.candidates.size() > 0) {
				int last = this.candidates.size() - 1;
				suggestion = (String) this.candidates.get(last);
			} else {
				// With none complete, the first candidate of this final round, possibly just a
				// prefix, becomes the suggestion.
				suggestion = ((Candidate) candidates.get(0)).word;
				for (Candidate c : (ArrayList<Candidate>) candidates) {
					this.candidates.add(c.word);
				}
			}
		}
	}

	public String suggest(ArrayList words, int keyValue, char[] letters) {
		this.letters = letters;
		this.words = words;
		// Seeds must start with the first letter and prefix a word that ends with the last letter.
		prefix = "" + letters[0];
		suffix = "" + letters[letters.length - 1];
		ArrayList candidates = new ArrayList();
		index = 1;
		while (index < letters.length) {
			if (matchesWordStart((prefix + this.letters[index]).toCharArray())) {
				if(!candidates.contains(prefix + this.letters[index])){
					candidates.add(new Candidate(prefix + this.letters[index], index));
				}
			}
			index += 1;
		}
		// Results from the previous call are cleared only after seeding.
		this.candidates.clear();
		if (candidates.size() > 0) {
			findCandidates(candidates);
		}
		return suggestion;
	}

	public ArrayList getCandidates() {
		if(this.candidates!=null){
			// Duplicate strings are removed through a HashSet, losing order, and the same list
			// object is returned.
			Set<String> set = new HashSet<String>();
			set.addAll(candidates);
			candidates.clear();
			candidates.addAll(set);
			return candidates;
		}
		return this.candidates;
	}

}
