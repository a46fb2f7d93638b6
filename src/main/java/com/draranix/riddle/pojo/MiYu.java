/*
 * Plain mutable record; the game screen reads miyu as the riddle text and daan as the answer.
 */
package com.draranix.riddle.pojo;

/**
 * One riddle row of the miyu table, as GuessDao reads and saves it.
 */
public class MiYu {
	public int id;
	public int level;
	public int cate;
	public String miyu;
	public String daan;
}
