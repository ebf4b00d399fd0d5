// Stand-in for the maker's closed module com._1c.dmf.comparator.
module com._1c.dmf.comparator {
}
