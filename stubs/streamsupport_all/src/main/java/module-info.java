// Stand-in for the maker's closed module streamsupport_all.
module streamsupport_all {
    requires transitive streamsupport;
}
